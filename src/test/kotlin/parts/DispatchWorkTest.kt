/*
 * Drives RunnableDispatcher, ListenerBridge and MovieActionLambda against real library objects and
 * checks what each call leaves behind. The checks cover a persisted installation entry, emoji
 * metadata callbacks, a process lifecycle state, activity recreation, one-shot queued work, a
 * preferences commit, an event flush reason, an image committed from the keyboard, and
 * movie-action side effects. Several tests dispatch the same target twice to show that the second
 * call does nothing new or keeps the first result. CrashShield.shieldedObjects is global, so the
 * test that adds to it removes the entry again straight after.
 */
package parts

import android.app.Activity
import android.content.ClipDescription
import android.os.Looper
import android.net.Uri
import android.view.View
import androidx.core.provider.FontRequest
import androidx.core.view.*
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.lifecycle.*
import app.content.InputContentInfo
import app.crash.CrashShield
import app.handlers.*
import app.inputcontent.InputContentHandle
import com.facebook.appevents.*
import com.facebook.internal.I_2
import com.google.firebase.FirebaseApp
import com.google.firebase.installations.a_2
import com.google.firebase.installations.local.PersistedInstallation
import com.google.firebase.installations.local.PersistedInstallation.RegistrationStatus
import com.ixsavio.jsgmea.actui.MovieActionLambda
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.MetadataRepo
import emojiloader.FontMetadataLoader
import kotlinx.coroutines.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DispatchWorkTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun installationGetsANewIdOnceAndIsRegistered() {
        val store = PersistedInstallation(app, "test")
        // The trailing lambda runs each Runnable it receives at once, on the calling thread.
        val installations = a_2(FirebaseApp(app), store) { it.run() }
        RunnableDispatcher(installations, 5).run()
        val entry = store.readEntry()
        // After the first run the stored entry must hold a 22-character id and be marked
        // REGISTERED.
        assertEquals(22, entry.id!!.length)
        assertEquals(RegistrationStatus.REGISTERED, entry.status)
        // A second run must keep the stored id rather than create a new one.
        RunnableDispatcher(installations, 5).run()
        assertEquals(entry.id, store.readEntry().id)
    }

    @Test
    fun emojiMetadataLoadReportsFailureOnceOrNothingWithoutCallback() {
        val loader = FontMetadataLoader(app, FontRequest("com.example.fonts", "com.example", "emoji", listOf(listOf(ByteArray(1)))))
        // This first run happens before any callback is set. Across the two runs after it, exactly
        // one "failed" and no "loaded" may be recorded, so a repeated run does not report again.
        RunnableDispatcher(loader, 7).run()
        var results = ""
        loader.callback = object : EmojiCompat.MetadataRepoLoaderCallback() {
            override fun onLoaded(metadata: MetadataRepo) { results += "loaded" }
            override fun onFailed(throwable: Throwable?) { results += "failed" }
        }
        RunnableDispatcher(loader, 7).run()
        RunnableDispatcher(loader, 7).run()
        assertEquals("failed", results)
    }

    @Test
    fun processLifecyclePausesThenStopsOnlyWhenNothingIsResumedOrStarted() {
        val owner = H_2().apply { o.handleLifecycleEvent(Lifecycle.Event.ON_RESUME); c = false; d = false; a = 1; b = 1 }
        // Each pair is written into the owner before one dispatch, and the lifecycle state after
        // that dispatch is collected. (1,1) keeps RESUMED, (0,1) drops to STARTED, and (0,0) drops
        // to CREATED.
        val states = listOf(1 to 1, 0 to 1, 0 to 0).map { (resumed, started) ->
            owner.b = resumed
            owner.a = started
            RunnableDispatcher(owner, 10).run()
            owner.o.currentState
        }
        assertEquals(listOf(Lifecycle.State.RESUMED, Lifecycle.State.STARTED, Lifecycle.State.CREATED), states)
        assertTrue(owner.d)
    }

    @Test
    fun activityIsRecreatedUnlessFinishing() {
        // The activity that called finish() before dispatch must survive, while the other must be
        // destroyed and replaced inside its controller.
        val finishing = Robolectric.buildActivity(Activity::class.java).setup().get().apply { finish() }
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        val activity = controller.get()
        RunnableDispatcher(finishing, 3).run()
        RunnableDispatcher(activity, 3).run()
        // Idling the main looper lets any work the dispatches posted run before the activity
        // states are checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(finishing.isDestroyed)
        assertTrue(activity.isDestroyed && controller.get() !== activity)
    }

    @Test
    fun queuedWorkRunsOncePreferencesCommitAndEventsFlushUnlessShielded() {
        var runs = 0
        // The first piece of work adds 1 and the second adds 10, so a total of 11 proves each ran
        // only once despite being dispatched twice.
        val pending = androidx.activity.l_2 { runs++ }
        RunnableDispatcher(pending, 8).run()
        RunnableDispatcher(pending, 8).run()
        val work = work.PendingWork { runs += 10 }
        RunnableDispatcher(work, 9).run()
        RunnableDispatcher(work, 9).run()
        assertEquals(11, runs)
        val prefs = app.getSharedPreferences("dispatch", 0)
        // The value is read back through the preferences, so the dispatch must have committed the
        // edit, not just built it.
        RunnableDispatcher(prefs.edit().putInt("n", 7), 19).run()
        assertEquals(7, prefs.getInt("n", 0))
        RunnableDispatcher(FlushReason.EXPLICIT, 26).run()
        assertEquals(FlushReason.EXPLICIT, h.lastFlushReason)
        // With that class in shieldedObjects, the TIMER dispatch must leave the recorded reason at
        // EXPLICIT. The entry is removed straight after so the shield does not reach other tests.
        CrashShield.shieldedObjects.add(h::class.java)
        RunnableDispatcher(FlushReason.TIMER, 26).run()
        CrashShield.shieldedObjects.remove(h::class.java)
        assertEquals(FlushReason.EXPLICIT, h.lastFlushReason)
    }

    @Test
    fun keyboardImageIsCommittedToAViewThatTakesIt() {
        val uri = Uri.parse("content://images/1")
        val link = Uri.parse("https://example.com/1")
        val info = InputContentInfo(InputContentHandle(InputContentInfoCompat(uri, ClipDescription("image", arrayOf("image/png")), link)))
        val view = View(app)
        assertFalse(ListenerBridge(view, 0).commitContent(info, 0, null))
        var got: ContentInfoCompat? = null
        ViewCompat.setOnReceiveContentListener(view, arrayOf("image/*")) { _, payload -> got = payload; null }
        assertTrue(ListenerBridge(view, 0).commitContent(info, 1, null))
        val payload = got!!
        assertEquals(listOf(uri, link, ContentInfoCompat.SOURCE_INPUT_METHOD), listOf(payload.clip.getItemAt(0).uri, payload.linkUri, payload.source))
        assertTrue(payload.extras!!.containsKey("androidx.core.view.extra.INPUT_CONTENT_INFO"))
    }

    @Test
    fun movieActionsRecordACodeAndCheckTheEmittingCoroutine() {
        val codes = ArrayList<String>()
        MovieActionLambda(codes, 1).invoke("code", 7)
        // Blocking on an empty task submitted to that executor comes before the codes list is
        // read.
        I_2.executor.submit {}.get()
        assertEquals(listOf("7"), codes)

        // The check lambda is built from the collector's context. A Job from that coroutine or
        // from a scope nested in it gives 1, an element that is not a Job gives Int.MIN_VALUE, and
        // the Job of a launched child throws IllegalStateException.
        runBlocking(CoroutineName("collector")) {
            val collectContext = coroutineContext
            val check = MovieActionLambda(collectContext, 2)
            assertEquals(1, check.invoke(0, collectContext[Job]))
            coroutineScope { assertEquals(1, check.invoke(0, coroutineContext[Job])) }
            assertEquals(Int.MIN_VALUE, check.invoke(0, CoroutineName("other")))
            launch {
                val error = runCatching { check.invoke(0, coroutineContext[Job]) }.exceptionOrNull()
                assertTrue(error is IllegalStateException)
            }.join()
        }
    }
}

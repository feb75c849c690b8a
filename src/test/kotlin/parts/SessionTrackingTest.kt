/*
 * Checks that each SessionTrackingRunnable run updates and stores the session. event(time) runs
 * one event at a fixed timestamp and returns SessionInfo.stored(). logged() keeps only the part of
 * each SessionLogger message before its colon. The tracker's current session is reset before every
 * test so that sessions do not carry over between tests.
 */
package parts

import android.content.Context
import com.applovin.exoplayer2.m.SessionTrackingRunnable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import session.SessionInfo
import tracking.SessionTracker

@RunWith(RobolectricTestRunner::class)
class SessionTrackingTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    private fun event(time: Long): SessionInfo {
        SessionTrackingRunnable(context, "MainActivity", time).run()
        return SessionInfo.stored()!!
    }

    private fun logged(): List<String> = ShadowLog.getLogsForTag("SessionLogger").map { it.msg.substringBefore(':') }

    @Before
    fun setUp() {
        // Clears the current session so that the first event of each test starts a new one.
        SessionTracker.currentSession = null
    }

    @Test
    fun eventsStartCountAndEndSessionsAndSaveEachTime() {
        var saved = event(100_000L)
        assertEquals(100_000L, saved.sessionStartTime)
        assertEquals(100_000L, saved.lastEventTime)
        assertEquals(listOf("session start"), logged())

        // A pause over one second is an interruption; one of a second or less is not.
        saved = event(102_000L)
        assertEquals(1, saved.interruptionCount)
        saved = event(103_000L)
        assertEquals(1, saved.interruptionCount)
        assertEquals(103_000L, saved.lastEventTime)

        // Without settings the timeout is 60 s: exactly 60 s keeps the session, more starts anew.
        saved = event(163_000L)
        // 163 000 is exactly 60 s after 103 000, so the session stays open and the gap counts as a
        // second interruption.
        assertEquals(100_000L, saved.sessionStartTime)
        assertEquals(2, saved.interruptionCount)
        // 223 001 is 60.001 s after 163 000, so the old session ends and a new one starts with no
        // interruptions.
        saved = event(223_001L)
        assertEquals(223_001L, saved.sessionStartTime)
        assertEquals(0, saved.interruptionCount)
        assertEquals(listOf("session start", "session end", "session start"), logged())
        // The end message reports 163 000 − 100 000 = 63 000 ms and the two interruptions.
        assertTrue(ShadowLog.getLogsForTag("SessionLogger")[1].msg.endsWith("length=63000ms interruptions=2"))
    }

    @Test
    fun timeoutComesFromTheAppSettingsInSeconds() {
        // The settings JSON is stored under the package name, with the timeout in seconds, so 5
        // means 5 000 ms.
        context.getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit()
            .putString(context.packageName, "{\"session_timeout\": 5}").commit()
        event(10_000L)
        // 14 000 is 4 s after 10 000, which is over one second but within the timeout, so it
        // counts as an interruption. 20 000 is 6 s later and starts a new session.
        assertEquals(1, event(14_000L).interruptionCount)
        assertEquals(20_000L, event(20_000L).sessionStartTime)
    }
}

package com.ixsavio.jsgmea.actui

import ads.AppOpenLoadCallback
import android.animation.ValueAnimator
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.animation.DecelerateInterpolator
import androidx.activity.q_2
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.A_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.u_2
import androidx.lifecycle.y_2
import androidx.lifecycle.z_2
import bindings.ViewBindings
import callbacks.ActivityCallback
import com.facebook.appevents.g_2
import com.facebook.appevents.i
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.internal.ads.Hp
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.timepicker.e_2
import firstrun.FirstRunTask
import app.handlers.AnimatorUpdateDispatcher
import holders.InterstitialProvider
import insets.InsetsControllerApi26
import insets.InsetsControllerApi30
import insets.InsetsControllerLegacy
import insets.InsetsListeners
import observers.ObserverEntry
import app.database.AppContextProvider
import support.InsetsController
import views.RootViewWrapper

/**
 * Start screen: records the first launch or loads the app-open ad
 * while a progress animation runs.
 */
class AppStartActivity : AppCompatActivity() {

    companion object {
        @JvmField
        val initialFlag = 0

        /**
         * Each of the three ad managers is enabled only below 72 whole hours since i.e(0L).
         * Integer division truncates, so 259199999 ms gives 71 and keeps it enabled, while
         * 259200000 ms gives 72 and disables it. A null placement becomes an empty string.
         */
        @JvmStatic
        fun refreshAdState() {
            val appOpen = g_2.g()
            val hoursAd =
                (System.currentTimeMillis() - i.e(0L)) / 60 / 60 / 1000

            appOpen.isEnabled = hoursAd < 72

            val placement = i.i()
            appOpen.placement = placement ?: ""

            // Interstitial Placement
            val iMan = InterstitialProvider.get()
            val dI =
                (System.currentTimeMillis() - i.e(0L)) / 60 / 60 / 1000

            iMan.isEnabled = dI < 72
            iMan.placement = i.i() ?: ""

            // Native Placement
            val nMan = android.support.v4.media.session.a_2.h()
            val dN =
                (System.currentTimeMillis() - i.e(0L)) / 60 / 60 / 1000

            nMan.isEnabled = dN < 72
            nMan.placement = i.i() ?: ""
        }

    }

    lateinit var binding: Hp

    var progressAnimator: ValueAnimator? = null

    /**
     * Milliseconds before navigateRunnable runs. It is raised to 8000 when an app-open placement
     * is set.
     */
    var splashDelay = 2000L

    val navigateRunnable = e_2(this, 1)

    fun loadAppOpenAd() {
        val events = g_2.g().lifecycleEvents
        val observer = ResultObserver(ActivityCallback(this, 1))

        // register the observer for this activity's lifecycle
        A_2.a("observe")
        // A destroyed lifecycle gets no observer. An observer already bound to a different owner
        // is rejected with the exception below.
        if ((lifecycle as u_2).c != Lifecycle.State.DESTROYED) {
            val boundObserver = y_2(events, this, observer)
            val observers = events.b
            // An existing entry is not appended again. New entries are linked after end, so the
            // list keeps insertion order and size counts them.
            val existing = observers.find(observer)
            val previous: Any?
            if (existing != null) {
                previous = existing.value
            } else {
                val entry = ObserverEntry(observer, boundObserver)
                observers.size++
                val last = observers.end
                if (last == null) {
                    observers.start = entry
                    observers.end = entry
                } else {
                    last.next = entry
                    entry.previous = last
                    observers.end = entry
                }
                previous = null
            }
            val attached = previous as z_2?
            if (attached != null && !attached.d(this)) {
                throw IllegalArgumentException("Cannot add the same observer with different lifecycles")
            }
            // Only a newly added binding is attached to the lifecycle, so repeated calls do not
            // register it twice.
            if (attached == null) {
                lifecycle.a(boundObserver)
            }
        }

        val manager = g_2.g()
        // A load starts only when none is running, ads are enabled, none is cached and a placement
        // is set. isLoading is set first, so a call made meanwhile takes the else branch.
        if (!manager.isLoading && manager.isEnabled && manager.appOpenAd == null && manager.placement.length != 0) {
            manager.isLoading = true
            AppOpenAd.load(
                baseContext,
                "ca-app-pub-0000000000000000/0000000000",
                AdRequest.Builder().build(),
                AppOpenLoadCallback(manager)
            )
        } else {
            // Every other case reports 1 to loadResult at once instead of loading.
            manager.loadResult.e(1)
        }
    }

    /**
     * Called once activity starts
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        q_2.a(this)

        val view = layoutInflater.inflate(2131558429, null, false)
        val progressBar = ViewBindings.findChildViewById(2131362321, view) as LinearProgressIndicator?
        if (progressBar == null) {
            val resourceName = view.resources.getResourceName(2131362321)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val root = view as LinearLayoutCompat
        binding = Hp(root, progressBar)

        setContentView(
            root
        )
        val rootView = RootViewWrapper(binding.a as LinearLayoutCompat)
        val sdk = Build.VERSION.SDK_INT
        val controller: InsetsController
        if (sdk >= 30) {
            val api30 = InsetsControllerApi30(window.insetsController, rootView)
            controller = api30
            api30.window = window
        } else {
            controller = if (sdk >= 26) InsetsControllerApi26(window, rootView)
            else InsetsControllerLegacy(window, rootView)
        }
        controller.setLightStatusBars(
            false
        )

        InsetsListeners.setOnApplyListener(binding.a as LinearLayoutCompat, com.facebook.u_2(12))
        // A zero from i.e(0L) takes the first-launch path: the current time is saved under
        // "app_st" and the first-run task runs instead of the ad path.
        if (i.e(0L) == 0L) {
            val time = System.currentTimeMillis()

            AppContextProvider.app().sp.edit().putLong("app_st", time)
                .apply()

            val firstRun = FirstRunTask(this)
            firstRun.start(Hp(firstRun, this))
        } else {
            // Ad state is refreshed before placement is read, so splashDelay follows the current
            // enabled state. navigateRunnable is then posted after splashDelay whether or not the
            // ad has loaded.
            refreshAdState()
            val holder = g_2.g()
            val placement = holder.placement

            // if placement length if past 0 that's
            // a more loading time given to the ad

            if (placement.isNotEmpty()) {
                splashDelay = 8000L
            }

            // then load ad
            loadAppOpenAd()
            (binding.a as LinearLayoutCompat).postDelayed(navigateRunnable, splashDelay)
        }

        // Runs for 6000 ms on both launch paths, independent of splashDelay.
        val animator = ValueAnimator.ofInt(100).apply {
            interpolator = DecelerateInterpolator()
            duration = 6000
            addUpdateListener(AnimatorUpdateDispatcher(this@AppStartActivity, 2))
        }
        progressAnimator = animator
        animator.start()

    }

    /**
     * Back finishes on key up, and the event is still passed to the superclass.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
        }
        return super.onKeyUp(keyCode, event)
    }
}

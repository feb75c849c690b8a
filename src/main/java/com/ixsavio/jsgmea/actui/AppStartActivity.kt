package com.ixsavio.jsgmea.actui

import ads.AppOpenLoadCallback
import android.animation.ValueAnimator
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.animation.DecelerateInterpolator
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import views.ViewFinder
import callbacks.ActivityCallback
import ads.AppOpenManager
import com.ixsavio.jsgmea.LaunchSettings
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.material.progressindicator.LinearProgressIndicator
import firstrun.FirstRunTask
import app.handlers.AnimatorUpdateDispatcher
import ads.InterstitialManager
import ads.NativeAdManager
import app.database.AppContextProvider

/**
 * Start screen: records the first launch or loads the app-open ad
 * while a progress animation runs.
 */
class AppStartActivity : AppCompatActivity() {

    companion object {
        @JvmField
        val initialFlag = 0

        /**
         * Each of the three ad managers is enabled only below 72 whole hours since LaunchSettings.firstLaunchTime(0L).
         * Integer division truncates, so 259199999 ms gives 71 and keeps it enabled, while
         * 259200000 ms gives 72 and disables it. A null placement becomes an empty string.
         */
        @JvmStatic
        fun refreshAdState() {
            val appOpen = AppOpenManager.holder.value
            val appOpenHours =
                (System.currentTimeMillis() - LaunchSettings.firstLaunchTime(0L)) / 60 / 60 / 1000

            appOpen.enabled = appOpenHours < 72

            val placement = LaunchSettings.adPlacement()
            appOpen.placement = placement ?: ""

            // Interstitial Placement
            val interstitialManager = InterstitialManager.holder.value
            val interstitialHours =
                (System.currentTimeMillis() - LaunchSettings.firstLaunchTime(0L)) / 60 / 60 / 1000

            interstitialManager.enabled = interstitialHours < 72
            interstitialManager.placement = LaunchSettings.adPlacement() ?: ""

            // Native Placement
            val nativeManager = NativeAdManager.holder.value
            val nativeHours =
                (System.currentTimeMillis() - LaunchSettings.firstLaunchTime(0L)) / 60 / 60 / 1000

            nativeManager.enabled = nativeHours < 72
            nativeManager.placement = LaunchSettings.adPlacement() ?: ""
        }

    }

    lateinit var binding: StartScreenParts

    var progressAnimator: ValueAnimator? = null

    /**
     * Milliseconds before navigateRunnable runs. It is raised to 8000 when an app-open placement
     * is set.
     */
    var splashDelay = 2000L

    val navigateRunnable = OpenMainRunnable(this, 1)

    fun loadAppOpenAd() {
        val events = AppOpenManager.holder.value.lifecycleEvents
        val observer = FunctionObserver(ActivityCallback(this, 1))

        // register the observer for this activity's lifecycle (a destroyed lifecycle gets none)
        events.observe(this, observer)

        val manager = AppOpenManager.holder.value
        // A load starts only when none is running, ads are enabled, none is cached and a placement
        // is set. isLoading is set first, so a call made meanwhile takes the else branch.
        if (!manager.loading && manager.enabled && manager.ad == null && manager.placement.length != 0) {
            manager.loading = true
            AppOpenAd.load(
                baseContext,
                "ca-app-pub-0000000000000000/0000000000",
                AdRequest.Builder().build(),
                AppOpenLoadCallback(manager)
            )
        } else {
            // Every other case reports 1 to loadResult at once instead of loading.
            manager.lifecycleEvents.value = 1
        }
    }

    /**
     * Called once activity starts
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        val view = layoutInflater.inflate(2131558429, null, false)
        val progressBar = ViewFinder.findChildViewById(2131362321, view) as LinearProgressIndicator?
        if (progressBar == null) {
            val resourceName = view.resources.getResourceName(2131362321)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val root = view as LinearLayoutCompat
        binding = StartScreenParts(root, progressBar)

        setContentView(
            root
        )
        WindowCompat.getInsetsController(window, binding.a as LinearLayoutCompat).isAppearanceLightStatusBars = false

        ViewCompat.setOnApplyWindowInsetsListener(binding.a as LinearLayoutCompat, SystemBarsInsetsListener(12))
        // A zero from LaunchSettings.firstLaunchTime(0L) takes the first-launch path: the current time is saved under
        // "app_st" and the first-run task runs instead of the ad path.
        if (LaunchSettings.firstLaunchTime(0L) == 0L) {
            val time = System.currentTimeMillis()

            AppContextProvider.app().sp.edit().putLong("app_st", time)
                .apply()

            val firstRun = FirstRunTask(this)
            firstRun.start(StartScreenParts(firstRun, this))
        } else {
            // Ad state is refreshed before placement is read, so splashDelay follows the current
            // enabled state. navigateRunnable is then posted after splashDelay whether or not the
            // ad has loaded.
            refreshAdState()
            val holder = AppOpenManager.holder.value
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

    // The progress animation ends with the screen, so it no longer updates a destroyed one.
    override fun onDestroy() {
        progressAnimator?.cancel()
        super.onDestroy()
    }
}

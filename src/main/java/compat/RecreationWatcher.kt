package compat

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Watches one activity while it is recreated through the relaunch hook: once it is destroyed, its
 * pause stops it through ActivityThread, unless it was started again in between.
 */
class RecreationWatcher(activity: Activity) : Application.ActivityLifecycleCallbacks {

    /** The token of the activity being recreated, set from the main thread. */
    @JvmField
    var currentlyRecreatingToken: Any? = null

    private var activity: Activity? = activity
    private val recordHash = activity.hashCode()
    private var started = false
    private var destroyed = false
    private var stopQueued = false

    override fun onActivityStarted(activity: Activity) {
        if (this.activity === activity) started = true
    }

    override fun onActivityPaused(activity: Activity) {
        val token = currentlyRecreatingToken ?: return
        if (destroyed && !stopQueued && !started && activity.hashCode() == recordHash) {
            stopQueued = true
            val activityThread = try {
                PlatformCallbacks.activityThreadField.get(activity)
            } catch (e: Throwable) {
                return
            } ?: return
            PlatformCallbacks.mainHandler.postAtFrontOfQueue {
                try {
                    PlatformCallbacks.preferredHook?.invoke(activityThread, token, false, "AppCompat recreation")
                        ?: PlatformCallbacks.fallbackHook?.invoke(activityThread, token, false)
                } catch (e: Throwable) {
                    // the stop is only a courtesy to the platform
                }
            }
            currentlyRecreatingToken = null
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (this.activity === activity) {
            this.activity = null
            destroyed = true
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}

package compat

import android.app.Application

/**
 * A step of an activity's recreation: kind 1 gives a recreation watcher the token of the activity being
 * recreated, kind 2 unregisters lifecycle callbacks from the application.
 */
class RecreationStep(private val target: Any, private val kind: Int, private val argument: Any?) : Runnable {

    override fun run() {
        when (kind) {
            1 -> (target as RecreationWatcher).currentlyRecreatingToken = argument
            else -> (target as Application).unregisterActivityLifecycleCallbacks(argument as Application.ActivityLifecycleCallbacks)
        }
    }
}

/*
 * Tracks whether MainActivity exists and relaunches AppStartActivity when the app comes back to
 * the foreground, shared through holder. Its init registers it for every activity's lifecycle
 * callbacks and for process start and stop, so creating it wires everything up.
 * AppOpenLoadCallback and FullScreenCallback write ad, loading and lifecycleEvents directly, and
 * observers can read the same stream through lifecycleEventsView.
 */
package ads

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.appopen.AppOpenAd
import com.ixsavio.jsgmea.CustomContext
import com.ixsavio.jsgmea.actui.AppStartActivity
import com.ixsavio.jsgmea.actui.MainActivity

class AppOpenManager() : LifecycleObserver,Application.ActivityLifecycleCallbacks {

    /**
     * Set when a MainActivity is created and cleared when one is destroyed; onStart relaunches
     * AppStartActivity only while this is true.
     */
    var mainActivityVisible = false
    /**
     * An empty placement turns off the relaunch in onStart.
     */
    var placement = ""
    var ad : AppOpenAd? = null
    var enabled = true
    var loading = false
    // event codes: -1 on activity teardown, 1 after a load attempt, 2 after the ad is closed
    val lifecycleEvents = MutableLiveData<Int>()
    val lifecycleEventsView : androidx.lifecycle.LiveData<Int> = lifecycleEvents
    companion object {
        /**
         * The instance is built on first access to holder.value, which also runs the registrations
         * in init.
         */
        val holder = lazy { AppOpenManager() }
    }
    init {
        CustomContext.instance.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // ON_START from ProcessLifecycleOwner fires when the whole app returns to the foreground,
        // not for each activity. NEW_TASK is needed because the start goes through the application
        // context rather than an activity.
        if(placement.length>0&&mainActivityVisible){
            val context = CustomContext.instance
            val intent = Intent(context, AppStartActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            CustomContext.instance.startActivity(intent)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {

    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if(activity is MainActivity){
            mainActivityVisible=true
        }
    }

    override fun onActivityStarted(activity: Activity) {
        if(activity !is AdActivity){
            if(activity !is AppStartActivity){
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if(activity !is AdActivity){
            if(activity !is AppStartActivity){
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    /**
     * Posting -1 tells observers the screen is going away. For AppStartActivity, the observers
     * bound to that activity are then removed so the destroyed activity is not retained.
     */
    override fun onActivityDestroyed(activity: Activity) {
        if(activity is MainActivity){
            lifecycleEvents.value = -1
            mainActivityVisible=false
        }
        if(activity is AppStartActivity){
            lifecycleEvents.value = -1
            lifecycleEvents.removeObservers(activity)
        }
    }


}

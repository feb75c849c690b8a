package callbacks

import ads.AppOpenManager
import ads.FullScreenCallback
import com.ixsavio.jsgmea.actui.AppStartActivity

/**
 * The start screen's answer to the app-open events: type 1 shows the app-open ad when event 1 (a
 * load attempt ended) finds one loaded and the screen is still open.
 */
class ActivityCallback(private val activity: AppStartActivity, private val type: Int) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        val manager = AppOpenManager.holder.value
        val ad = manager.ad
        if (type == 1 && event == 1 && ad != null && !activity.isFinishing) {
            ad.fullScreenContentCallback = FullScreenCallback(manager, 1)
            ad.show(activity)
        }
    }
}

/*
 * Keeps a queue of loaded interstitial ads and shows them on demand. load requests only when
 * enabled, placement is set, nothing is pending and the queue is empty, and
 * InterstitialLoadCallback fills the queue. show takes the oldest ad and leaves its end to
 * FullScreenCallback, which then runs onFinished.
 */
package ads

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd

class InterstitialManager {

    var placement = ""
    var enabled = true
    var loading = false
    val ads = arrayListOf<InterstitialAd>()
    /**
     * Cleared right after it runs, so each assignment fires at most once.
     */
    var onFinished : (() -> Any?)? = null

    companion object {
        val holder = lazy { InterstitialManager() }
    }

    fun markNotLoading(){
        loading=false
    }
    fun load(context: Context?) {

        if(!enabled){
            loading = false
            return
        }
        // A call while a request is pending leaves it pending rather than starting a second request.
        if(loading){
            return
        }
        // An ad already waiting makes another request unnecessary.
        if(ads.isNotEmpty()){
            loading = false
            return
        }
        if(placement.isEmpty()){
            loading = false
            return
        }
        loading = true
        InterstitialAd.load(
            context!!,
            "ca-app-pub-0000000000000000/1111111111",
            AdRequest.Builder().build(),
            InterstitialLoadCallback(this)
        )
    }

    /**
     * Replaces any earlier onFinished that has not yet run.
     */
    fun show(activity: Activity, onFinished: (() -> Any?)?) {
        this.onFinished = onFinished
        if (ads.isNotEmpty()) {
            ads.removeFirst().apply {
                this.fullScreenContentCallback = FullScreenCallback(this@InterstitialManager, 0)
                show(activity)
            }
        }else{
            // With nothing queued, the caller continues at once instead of waiting for an ad.
            this.onFinished?.invoke()
            this.onFinished = null
        }
    }


}

/*
 * Loads native ads into a queue that takeAd drains oldest first. Each early exit of load, and a
 * failure reported by NativeAdListener, runs onFinished once and then clears it. Successful ads
 * are handled by ListenerBridge.
 */
package ads

import android.content.Context
import app.handlers.ListenerBridge
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd

class NativeAdManager {

    val ads = arrayListOf<NativeAd>()

    var loading = false
    var onFinished : (() -> Any?)? = null
    var onOpened : (() -> Any?)? = null
    var placement = ""
    var enabled = true

    /**
     * Returns null rather than throwing when the queue is empty.
     */
    fun takeAd() = if(ads.isEmpty()) null else ads.removeFirst()

    companion object {
        val holder = lazy { NativeAdManager() }
    }

    fun load(context: Context?) {
        // Calling load while disabled still releases the waiting caller through onFinished.
        if(!enabled){
            loading = false
            onFinished?.invoke()
            onFinished = null
            return
        }
        if (ads.isNotEmpty()) {
            loading = false
            onFinished?.invoke()
            onFinished = null
            return
        }
        if(placement.isEmpty()){
            loading = false
            onFinished?.invoke()
            onFinished = null
            return
        }
        // Unlike InterstitialManager.load, the pending check comes after the other checks. A call
        // made during a pending request while an ad is already queued therefore still runs
        // onFinished.
        if(loading){
            return
        }
        loading = true
        val builder = AdLoader.Builder(context!!,"ca-app-pub-0000000000000000/2222222222")
        // keep each loaded ad until it is taken for display
        builder.forNativeAd(ListenerBridge(this, 0))
        val adLoader = builder.withAdListener(NativeAdListener(this)).build()
        adLoader.loadAd(AdRequest.Builder().build())
    }
}

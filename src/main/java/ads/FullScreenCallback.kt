/*
 * Routes the end of a full-screen ad, whether it was dismissed or failed to show, back to the
 * manager that showed it. For an InterstitialManager the pending onFinished runs once and is
 * cleared. For an AppOpenManager the shown ad is dropped and event 2 is posted.
 */
package ads

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

// type 0 serves an InterstitialManager, any other type an AppOpenManager
internal class FullScreenCallback(val m : Any, val type: Int): FullScreenContentCallback() {

    override fun onAdShowedFullScreenContent() {
    }

    override fun onAdDismissedFullScreenContent() {
        when(type){
            0-> {
                // Throws if m does not match type.
                m as InterstitialManager
                m.onFinished?.invoke()
                m.onFinished = null
            }
            else->{
                m as AppOpenManager
                m.ad = null
                m.lifecycleEvents.value = 2
            }
        }
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        when(type){
            0-> {
                m as InterstitialManager
                m.onFinished?.invoke()
                m.onFinished = null
            }
            else->{
                m as AppOpenManager
                m.ad = null
                m.lifecycleEvents.value = 2
            }
        }
    }

    private fun release(){
    }

    private fun reset(){
    }
}

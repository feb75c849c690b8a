/*
 * Completes an InterstitialManager request: a loaded ad is queued for show, and loading is cleared
 * on success or failure so load can request again.
 */
package ads

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InterstitialLoadCallback(val m: InterstitialManager) : InterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(p0: LoadAdError) {
        m.markNotLoading()
    }

    override fun onAdLoaded(ad: InterstitialAd) {
        m.ads.add(ad)
        m.loading=false
    }
}

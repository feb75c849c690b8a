/*
 * Reports an app open ad request back to its AppOpenManager: success stores the ad, and either
 * outcome clears loading and posts event 1.
 */
package ads

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

class AppOpenLoadCallback(val m : AppOpenManager) : AppOpenAd.AppOpenAdLoadCallback() {
    override fun onAdFailedToLoad(p0: LoadAdError) {
        m.loading = false
        m.lifecycleEvents.value = 1
    }

    override fun onAdLoaded(ad: AppOpenAd) {
        m.ad = ad
        m.loading = false
        m.lifecycleEvents.value = 1
    }
}

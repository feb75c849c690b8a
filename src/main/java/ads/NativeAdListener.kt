/*
 * A failed native load clears loading and runs onFinished once; an opened ad runs onOpened once.
 */
package ads

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

internal class NativeAdListener(val m : NativeAdManager) : AdListener() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        m.loading = false
        m.onFinished?.invoke()
        m.onFinished = null
    }

    override fun onAdOpened() {
        super.onAdOpened()
        m.onOpened?.invoke()
        m.onOpened=null
    }
}

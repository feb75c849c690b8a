// Stand-in for Google Mobile Ads: loads one native ad, handed to the native-ad listener, or reports the failure.
package com.google.android.gms.ads

import android.content.Context
import com.google.android.gms.ads.nativead.NativeAd

class AdLoader private constructor(
    private val adUnitId: String,
    private val onNativeAdLoaded: NativeAd.OnNativeAdLoadedListener?,
    private val adListener: AdListener?
) {
    /**
     * Ignores the request; unlike the real SDK, which fetches ads over the network, it serves a
     * made-up ad.
     */
    fun loadAd(request: AdRequest) {
        StandInAds.load(
            { number -> onNativeAdLoaded?.onNativeAdLoaded(NativeAd.served(number, adUnitId, adListener)) },
            { error -> adListener?.onAdFailedToLoad(error) }
        )
    }

    class Builder(context: Context, private val adUnitId: String) {
        private var onNativeAdLoaded: NativeAd.OnNativeAdLoadedListener? = null
        private var adListener: AdListener? = null

        fun forNativeAd(listener: NativeAd.OnNativeAdLoadedListener) = apply { onNativeAdLoaded = listener }

        fun withAdListener(listener: AdListener) = apply { adListener = listener }

        fun build() = AdLoader(adUnitId, onNativeAdLoaded, adListener)
    }
}

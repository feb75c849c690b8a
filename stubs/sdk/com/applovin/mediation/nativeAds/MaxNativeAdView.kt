// Stand-in for AppLovin MAX native ads: MaxNativeAd runs its click action, MaxNativeAdView is the
// view an ad is shown in and is cleared when the ad goes away.
package com.applovin.mediation.nativeAds

import android.content.Context
import android.view.View
import android.widget.FrameLayout

class MaxNativeAd(private val onClick: Runnable?) {

    fun performClick() {
        onClick?.run()
    }
}

class MaxNativeAdView(context: Context) : FrameLayout(context) {

    companion object {

        @JvmStatic
        fun b(ad: MaxNativeAd, view: View?) {
            ad.performClick()
        }

        @JvmStatic
        fun c(adView: MaxNativeAdView) {
            adView.removeAllViews()
        }
    }
}

// Stand-in for Google Mobile Ads: an interstitial that loads through its callback and opens, then closes, on show.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.StandInAds

class InterstitialAd private constructor(val adUnitId: String) {
    var fullScreenContentCallback: FullScreenContentCallback? = null
    private var shown = false

    fun show(activity: Activity) {
        StandInAds.show(!shown) { fullScreenContentCallback }
        shown = true
    }

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: InterstitialAdLoadCallback) {
            StandInAds.load({ callback.onAdLoaded(InterstitialAd(adUnitId)) }, { callback.onAdFailedToLoad(it) })
        }
    }
}

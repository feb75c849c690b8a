// Stand-in for Google Mobile Ads: a native ad's assets (headline, body, call to action, icon) and its opened report.
package com.google.android.gms.ads.nativead

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import com.google.android.gms.ads.AdListener

class NativeAd(
    val headline: String?,
    val body: String?,
    val callToAction: String?,
    val icon: Image?,
    private var adListener: AdListener? = null
) {
    class Image(val drawable: Drawable?)

    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(ad: NativeAd)
    }

    /** The user opened the ad (its call to action was clicked): the loader's listener hears it. */
    internal fun open() {
        adListener?.onAdOpened()
    }

    /** A destroyed ad lets go of its listener and reports nothing more. */
    fun destroy() {
        adListener = null
    }

    companion object {
        internal fun served(number: Int, adUnitId: String, adListener: AdListener?) = NativeAd(
            "Stand-in ad $number",
            "Served for $adUnitId",
            "Open",
            Image(ColorDrawable(Color.rgb(40 * number % 256, 120, 200))),
            adListener
        )
    }
}

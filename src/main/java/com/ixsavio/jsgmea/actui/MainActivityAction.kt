/*
 * Dispatches a no-argument MainActivity action by caseIndex, where cases 0 and 1 both call
 * loadNativeAd.
 */
package com.ixsavio.jsgmea.actui

import kotlin.jvm.internal.Lambda

class MainActivityAction(@JvmField val activity: MainActivity, @JvmField val caseIndex: Int) : Lambda<Any>(0), () -> Any {
  override fun invoke(): Any = when (caseIndex) {
    0 -> {
      activity.loadNativeAd()

      Unit
    }
    1 -> {
      activity.loadNativeAd()

      Unit
    }
    else -> {
      // Any other index destroys the current ad before initAds runs; the destroy is skipped when
      // nativeAdBinder is null.
      activity.nativeAdBinder?.let { it.ad.destroy() }

      activity.initAds()

      Unit
    }
  }
}

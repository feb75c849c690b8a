/*
 * Wraps SettingActivity.bindNativeAd as a no-argument callback; both branches, index 0 and any
 * other, make the same call.
 */
package com.ixsavio.jsgmea.actui

import kotlin.jvm.internal.Lambda

class SettingLambda(@JvmField val activity: SettingActivity, @JvmField val caseIndex: Int) : Lambda<Any>(0), () -> Any {
  override fun invoke(): Any = when (caseIndex) {
    0 -> {
      activity.bindNativeAd()

      Unit
    }
    else -> {
      activity.bindNativeAd()

      Unit
    }
  }
}

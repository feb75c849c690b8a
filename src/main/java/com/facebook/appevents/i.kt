package com.facebook.appevents

import com.ixsavio.jsgmea.CustomContext

/**
 * The launch settings the app keeps in CustomContext.sp (preferences "custom"): e reads the first
 * launch time saved under "app_st", i the ad placement saved under "ad_placement" (null when unset).
 */
object i {
    @JvmStatic
    fun e(defaultValue: Long): Long = CustomContext.instance.sp.getLong("app_st", defaultValue)

    @JvmStatic
    fun i(): String? = CustomContext.instance.sp.getString("ad_placement", null)
}

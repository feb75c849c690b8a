package com.ixsavio.jsgmea

/**
 * The launch settings the app keeps in CustomContext.sp (preferences "custom"): firstLaunchTime reads the
 * first launch time saved under "app_st", adPlacement the ad placement saved under "ad_placement" (null when unset).
 */
object LaunchSettings {
    @JvmStatic
    fun firstLaunchTime(defaultValue: Long): Long = CustomContext.instance.sp.getLong("app_st", defaultValue)

    @JvmStatic
    fun adPlacement(): String? = CustomContext.instance.sp.getString("ad_placement", null)
}

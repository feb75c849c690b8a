// Stand-in for AppLovin MAX's ad placer: c clears the ad positions it has placed.
package com.applovin.mediation.nativeAds.adPlacer

class MaxAdPlacer {

    @JvmField
    val placedPositions: MutableSet<Int> = HashSet()

    companion object {

        @JvmStatic
        fun c(placer: MaxAdPlacer) {
            placer.placedPositions.clear()
        }
    }
}

// Stand-in for Google Mobile Ads: the native-ad loader's listener (failed load, ad opened).
package com.google.android.gms.ads

abstract class AdListener {
    open fun onAdFailedToLoad(adError: LoadAdError) {}

    open fun onAdOpened() {}
}

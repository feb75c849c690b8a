// Stand-in for Google Mobile Ads: the stand-in's own fill setting, and its answers posted on the main looper.
package com.google.android.gms.ads

import android.os.Handler
import android.os.Looper

object StandInAds {
    /** Whether a load fills (the default) or fails with "no fill"; only a test's own call changes it. */
    @JvmStatic
    var fills = true

    private var served = 0

    /** Runs the answer later on the main looper, as the SDK answers. */
    internal fun answer(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }

    /** Answers a load: the number of the ad served when it fills, else a no-fill error. */
    internal fun load(onFilled: (Int) -> Unit, onFailed: (LoadAdError) -> Unit) {
        val fill = fills
        answer {
            if (fill) onFilled(++served) else onFailed(LoadAdError(3, "No fill.", "com.google.android.gms.ads"))
        }
    }

    /** A full-screen ad opens, then closes; shown a second time it fails to show. */
    internal fun show(firstShow: Boolean, callback: () -> FullScreenContentCallback?) {
        answer {
            if (!firstShow) {
                callback()?.onAdFailedToShowFullScreenContent(AdError(1, "The ad has already been shown.", "com.google.android.gms.ads"))
            } else {
                callback()?.onAdShowedFullScreenContent()
                answer { callback()?.onAdDismissedFullScreenContent() }
            }
        }
    }
}

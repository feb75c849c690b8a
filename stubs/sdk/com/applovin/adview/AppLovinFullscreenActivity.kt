// Stand-in for AppLovin's full-screen ad activity: a closes it.
package com.applovin.adview

import android.app.Activity

open class AppLovinFullscreenActivity : Activity() {

    companion object {

        @JvmStatic
        fun a(activity: AppLovinFullscreenActivity) {
            activity.finish()
        }
    }
}

// Stand-in for the AppLovin SDK: the application initializes it; the stand-in has no service to start.
package com.applovin.sdk

import android.content.Context

class AppLovinSdk private constructor() {
    companion object {
        @JvmStatic
        fun initializeSdk(context: Context) {
        }
    }
}

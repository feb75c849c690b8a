/*
 * On process start it publishes itself through the companion instance and enables crash reporting.
 * It then opens the "custom" preferences, gets Firebase Analytics and initializes the AppLovin
 * SDK.
 */
package com.ixsavio.jsgmea

import android.app.Application
import android.content.SharedPreferences
import app.crash.CrashReporter
import com.applovin.sdk.AppLovinSdk
import com.google.firebase.analytics.FirebaseAnalytics

class CustomContext : Application() {

    lateinit var sp: SharedPreferences
    lateinit var analytics: FirebaseAnalytics

    override fun onCreate() {
        super.onCreate()

        instance = this
        CrashReporter.enable()

        sp = getSharedPreferences(
            "custom",
            MODE_PRIVATE
        )
        analytics = FirebaseAnalytics.getInstance(this)
        AppLovinSdk.initializeSdk(this)
    }

    companion object {
        /**
         * This is lateinit, so reading it before onCreate runs throws.
         */
        lateinit var instance: CustomContext
    }
}

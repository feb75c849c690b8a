package com.ixsavio.jsgmea.actui

import android.content.Intent

/** The start screen's navigate runnable (kind 1): opens the main screen and closes the start screen. */
class OpenMainRunnable(@JvmField val activity: AppStartActivity, @JvmField val kind: Int) : Runnable {
    override fun run() {
        activity.startActivity(Intent(activity, MainActivity::class.java))
        activity.finish()
    }
}

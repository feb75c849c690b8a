package com.google.android.material.timepicker

import android.content.Intent
import com.ixsavio.jsgmea.actui.AppStartActivity
import com.ixsavio.jsgmea.actui.MainActivity

/** The start screen's navigate runnable (kind 1): opens the main screen and closes the start screen. */
class e_2(@JvmField val activity: AppStartActivity, @JvmField val kind: Int) : Runnable {
    override fun run() {
        activity.startActivity(Intent(activity, MainActivity::class.java))
        activity.finish()
    }
}

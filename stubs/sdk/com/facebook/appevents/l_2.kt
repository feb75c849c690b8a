// Stand-in for the Facebook SDK: logs a throwable that is about to be reported.
package com.facebook.appevents

import android.util.Log

object l_2 {

    @JvmStatic
    fun d(e: Throwable?) {
        Log.w("l_2", "reporting", e)
    }
}

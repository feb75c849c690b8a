package com.google.gson.internal

import android.view.View

object f_2 {
    /** Binds a state row: its state view is shown. */
    @JvmStatic
    fun b(stateView: View) {
        stateView.visibility = View.VISIBLE
    }
}

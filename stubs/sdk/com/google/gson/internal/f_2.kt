// Stand-in for an obfuscated helper the first commit reaches in Gson's internal package (Gson has no such
// public call): binding a load-state row shows its state view.
package com.google.gson.internal

import android.view.View

object f_2 {
    /** Binds a state row: its state view is shown. */
    @JvmStatic
    fun b(stateView: View) {
        stateView.visibility = View.VISIBLE
    }
}

// Stand-in for AppLovin's SDK alert: f closes the alert and runs the chosen button's action.
package com.applovin.impl.sdk.b

import android.content.DialogInterface

class b_2 {

    companion object {

        @JvmStatic
        fun f(action: Runnable, dialog: DialogInterface?, which: Int) {
            dialog?.dismiss()
            action.run()
        }
    }
}

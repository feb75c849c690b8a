// Stand-in for AppLovin's mediation debugger: b_2 forwards a dialog button press to its handler.
package com.applovin.impl.mediation.debugger

import android.content.DialogInterface

class b_2(private val onButton: DialogInterface.OnClickListener?) {

    companion object {

        @JvmStatic
        fun e(prompt: b_2, dialog: DialogInterface?, which: Int) {
            prompt.onButton?.onClick(dialog, which)
        }
    }
}

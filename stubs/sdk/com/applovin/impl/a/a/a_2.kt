// Stand-in for AppLovin's creative debugger: a_2 holds the click handler of one debugger row.
package com.applovin.impl.a.a

import android.view.View

class a_2(private val onClick: View.OnClickListener?) {

    companion object {

        @JvmStatic
        fun g(row: a_2, view: View?) {
            row.onClick?.onClick(view)
        }
    }
}

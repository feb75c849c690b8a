// Stand-in for AppLovin's creative debugger list: c_2 forwards a list row's click to its handler,
// b_2 is the list's adapter that tells its observer when its data changed.
package com.applovin.impl.a.a.b.a

import android.view.View

class c_2(private val onClick: View.OnClickListener?) {

    companion object {

        @JvmStatic
        fun a(row: c_2, view: View?) {
            row.onClick?.onClick(view)
        }
    }
}

class b_2(private val onChanged: Runnable?) {

    fun notifyDataSetChanged() {
        onChanged?.run()
    }
}

// Stand-in for AppLovin's mediation debugger: the list adapter of its networks, telling its observer
// when the data changed.
package com.applovin.impl.mediation.debugger.ui.d

class d_2(private val onChanged: Runnable?) {

    fun notifyDataSetChanged() {
        onChanged?.run()
    }
}

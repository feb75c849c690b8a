// Stand-in for AppLovin's mediation debugger: the list adapter of its ad units, telling its observer
// when the data changed.
package com.applovin.impl.mediation.debugger.ui.b

class b_2(private val onChanged: Runnable?) {

    fun notifyDataSetChanged() {
        onChanged?.run()
    }
}

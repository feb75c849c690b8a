// Stand-in for AppLovin's bundled player analytics collector: E releases it, dropping its listeners.
package com.applovin.exoplayer2.a

class a_2 {

    @JvmField
    val listeners: MutableList<Any> = ArrayList()

    companion object {

        @JvmStatic
        fun E(collector: a_2) {
            collector.listeners.clear()
        }
    }
}

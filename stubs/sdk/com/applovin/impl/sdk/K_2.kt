// Stand-in for AppLovin's SDK: K_2 is a queued task; kind 19 records a result code in its list.
package com.applovin.impl.sdk

class K_2(private val code: Int?, private val kind: Int, private val results: MutableList<String>) : Runnable {

    override fun run() {
        if (kind == 19 && code != null) synchronized(results) { results.add(code.toString()) }
    }
}

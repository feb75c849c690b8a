// Stand-in for AppLovin MAX native ads: c_2 runs a native ad's queued render task.
package com.applovin.impl.mediation.nativeAds.a

class c_2(private val task: Runnable?) {

    companion object {

        @JvmStatic
        fun a(renderer: c_2) {
            renderer.task?.run()
        }
    }
}

// Stand-in for AppLovin's SDK: g_2 runs one queued SDK task.
package com.applovin.impl.sdk.d

class g_2(private val task: Runnable?) {

    companion object {

        @JvmStatic
        fun a(queued: g_2) {
            queued.task?.run()
        }
    }
}

// Stand-in for AppLovin's SDK task manager: f_2 and s_2 are queued tasks that a and c run.
package com.applovin.impl.sdk.e

class f_2(private val task: Runnable?) {

    companion object {

        @JvmStatic
        fun a(queued: f_2) {
            queued.task?.run()
        }
    }
}

class s_2(private val task: Runnable?) {

    companion object {

        @JvmStatic
        fun c(queued: s_2) {
            queued.task?.run()
        }
    }
}

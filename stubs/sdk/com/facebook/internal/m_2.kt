// Stand-in for the Facebook SDK's feature check: m_2 receives whether a feature is enabled, r_2
// answers it from the enabled feature names, q_2 is one pending check, l_2 one queued task,
// I_2 runs SDK work off the calling thread.
package com.facebook.internal

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

interface m_2 {
    fun c(enabled: Boolean)
}

object r_2 {

    @JvmField
    val enabledFeatures: MutableSet<String> = HashSet()

    @JvmStatic
    fun b(feature: String): Boolean = feature in enabledFeatures
}

class q_2(@JvmField val a: m_2, @JvmField val b: String)

class l_2(private val task: Runnable?) {

    companion object {

        @JvmStatic
        fun g(queued: l_2) {
            queued.task?.run()
        }
    }
}

object I_2 {

    @JvmField
    val executor: ExecutorService = Executors.newSingleThreadExecutor()

    @JvmStatic
    fun M(task: Runnable) {
        executor.execute(task)
    }
}

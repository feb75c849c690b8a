// Stand-in for the Facebook SDK: i runs one queued SDK task.
package com.facebook

class i(private val task: Runnable?) {

    fun a() {
        task?.run()
    }
}

// Stand-in for the Facebook SDK's app event queue: d flushes the queued events for a reason.
package com.facebook.appevents

object h {

    @JvmField
    val events: MutableList<String> = ArrayList()

    @JvmField
    var lastFlushReason: FlushReason? = null

    @JvmStatic
    fun d(reason: FlushReason) {
        synchronized(events) { events.clear() }
        lastFlushReason = reason
    }
}

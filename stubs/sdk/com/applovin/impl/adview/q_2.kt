// Stand-in for the AppLovin SDK: an ad-view event holder; c(holder, context, time) hands the event to its handler.
package com.applovin.impl.adview

import android.content.Context

class q_2(private val handler: (Context, Long) -> Unit) {

    companion object {

        @JvmStatic
        fun c(holder: q_2, context: Context, time: Long) {
            holder.handler(context, time)
        }
    }
}

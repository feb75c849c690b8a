// Stand-in for AppLovin's bundled video player: n_2.a_2 hands a video event (output, time) to its listener.
package com.applovin.exoplayer2.m

class n_2 {

    class a_2(private val listener: ((Any?, Long) -> Unit)?) {

        companion object {

            @JvmStatic
            fun b(dispatcher: a_2, output: Any?, time: Long) {
                dispatcher.listener?.invoke(output, time)
            }
        }
    }
}

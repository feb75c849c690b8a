// Stand-in for AppLovin's bundled subtitle decoders: k_2 is a decoded output buffer, c_2 and d_2 are
// decoders that take released buffers back into their pool.
package com.applovin.exoplayer2.i

class k_2

class c_2 {

    @JvmField
    val available: MutableList<k_2> = ArrayList()

    companion object {

        @JvmStatic
        fun a(decoder: c_2, outputBuffer: k_2) {
            decoder.available.add(outputBuffer)
        }
    }
}

class d_2 {

    @JvmField
    val available: MutableList<k_2> = ArrayList()

    fun releaseOutputBuffer(outputBuffer: k_2) {
        available.add(outputBuffer)
    }
}

// Stand-in for AppLovin's bundled player decoders: the owner an output buffer is handed back to.
package com.applovin.exoplayer2.c.i

interface a_2<S> {
    fun releaseOutputBuffer(outputBuffer: S)
}

// Stand-in for AppLovin's bundled player seeking: a_2.d_2 turns a time into a seek target, p_2 is a
// stream's metadata whose an gives the sample number at a time.
package com.applovin.exoplayer2.e

class a_2 {
    interface d_2 {
        fun timeUsToTargetTime(timeUs: Long): Long
    }
}

class p_2(private val sampleRate: Int, private val totalSamples: Long) {

    fun an(timeUs: Long): Long = (timeUs * sampleRate / 1_000_000L).coerceIn(0L, maxOf(0L, totalSamples - 1))
}

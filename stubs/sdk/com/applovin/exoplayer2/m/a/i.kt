// Stand-in for AppLovin's bundled spherical video view: a releases its output surface.
package com.applovin.exoplayer2.m.a

class i(@JvmField var surface: Any?) {

    companion object {

        @JvmStatic
        fun a(view: i) {
            view.surface = null
        }
    }
}

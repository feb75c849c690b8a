// Stand-in for AppLovin's bundled video frame release helper: a takes the vsync duration from the
// default display (unset without one); b_2.a_2 hears of default display changes.
package com.applovin.exoplayer2.m

import android.view.Display

class m_2 {

    @JvmField
    var vsyncDurationNs: Long = TIME_UNSET

    class b_2 {
        interface a_2 {
            fun onDefaultDisplayChanged(display: Display?)
        }
    }

    companion object {

        const val TIME_UNSET: Long = Long.MIN_VALUE + 1

        @JvmStatic
        fun a(helper: m_2, display: Display?) {
            helper.vsyncDurationNs =
                if (display != null && display.refreshRate > 0f) (1_000_000_000.0 / display.refreshRate).toLong() else TIME_UNSET
        }
    }
}

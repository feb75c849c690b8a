package com.ixsavio.jsgmea.actui

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * Insets listener of the hand-bound screens (11 about, 12 start, 15 settings): the content is drawn
 * under the system bars, so the view is padded by their insets, which are passed on unconsumed.
 */
class SystemBarsInsetsListener(@JvmField val kind: Int) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
        return insets
    }
}

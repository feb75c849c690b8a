// Stand-in for AppLovin's bundled player controls layout: a moves the controls by an animation's
// value, b hides them.
package com.applovin.exoplayer2.ui

import android.animation.ValueAnimator
import android.view.View

class d_2(private val controls: View) {

    companion object {

        @JvmStatic
        fun a(layout: d_2, animation: ValueAnimator?) {
            layout.controls.translationY = animation?.animatedValue as? Float ?: 0f
        }

        @JvmStatic
        fun b(layout: d_2) {
            layout.controls.visibility = View.GONE
        }
    }
}

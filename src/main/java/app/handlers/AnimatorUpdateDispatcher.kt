/*
 * Routes ValueAnimator frames to one target, picked by the kind code fixed at construction. The
 * target must be the type that kind casts it to, or onAnimationUpdate throws ClassCastException.
 */
package app.handlers

import android.animation.ValueAnimator
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.ixsavio.jsgmea.actui.AppStartActivity
import com.ixsavio.jsgmea.actui.CategoryListActivity

class AnimatorUpdateDispatcher(val target: Any, val kind: Int) : ValueAnimator.AnimatorUpdateListener {
	override fun onAnimationUpdate(animation: ValueAnimator?) {
		when (kind) {
			0 -> (target as PopupHolder).let { h ->
				val alpha = animation!!.animatedValue as Float
				h.view.alpha = alpha
			}
			1 -> com.applovin.exoplayer2.ui.d_2.a(target as com.applovin.exoplayer2.ui.d_2, animation)
			2 -> (target as AppStartActivity).let { a ->
				(a.binding.b as LinearProgressIndicator).progress = animation!!.animatedValue as Int
			}
			else -> (target as CategoryListActivity).let { a ->
				(a.binding.progressBar as LinearProgressIndicator).progress = animation!!.animatedValue as Int
			}
		}
	}
}

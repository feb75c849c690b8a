/*
 * Serves as one shared View.OnClickListener whose action is picked by the kind code. It can clear
 * a search field, dismiss a popup, toggle password masking, forward the click to ad or login code,
 * or show an interstitial ad and then finish an activity. The target must be the type its kind
 * casts it to.
 */
package app.handlers

import ads.InterstitialManager
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.facebook.internal.P_2
import com.ixsavio.jsgmea.actui.AppAboutActivity
import com.ixsavio.jsgmea.actui.CategoryListActivity
import com.ixsavio.jsgmea.actui.MovieDetailsActivity

class ClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {
	override fun onClick(v: View?) {
		when (kind) {
			0 -> (target as SearchFieldHolder).let { h ->
				if (h.searchInput != null) {
					h.searchInput?.text?.clear()
					h.onSearchCleared()
				}
			}
			1 -> (target as PopupHolder).dismissPopup()
			2 -> (target as PasswordToggleHolder).let { h ->
				if (h.passwordField != null) {
					// The cursor position is read before the transformation method is swapped
					// because the swap can move the cursor. It is restored afterwards only when it
					// is not negative.
					val sel = h.passwordField!!.selectionEnd
					if (h.passwordField!!.transformationMethod is PasswordTransformationMethod) {
						h.passwordField!!.transformationMethod = null
					} else {
						h.passwordField!!.transformationMethod = PasswordTransformationMethod.getInstance()
					}
					if (sel >= 0) h.passwordField!!.setSelection(sel)
					h.onToggled()
				}
			}
			3 -> com.applovin.impl.a.a.a_2.g(target as com.applovin.impl.a.a.a_2, v)
			4 -> com.applovin.impl.a.a.b.a.c_2.a(target as com.applovin.impl.a.a.b.a.c_2, v)
			5 -> MaxNativeAdView.b(target as MaxNativeAd, v)
			6 -> (target as P_2).cancel()
			7 -> (target as com.facebook.login.g_2).l()
			8 -> (target as com.google.android.material.datepicker.n_2).j()
			9 -> (target as AppAboutActivity).finish()
			10 -> (target as CategoryListActivity).let { a ->
				InterstitialManager.holder.value.show(a, null)
				a.finish()
			}
			else -> (target as MovieDetailsActivity).let { a ->
				InterstitialManager.holder.value.show(a, null)
				a.finish()
			}
		}
	}
}

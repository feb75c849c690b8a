/*
 * Wraps an already-inflated native_ad_item view, which must itself be a NativeAdView. It also
 * gathers the headline, body, call-to-action and icon views inside it.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAdView
import com.ixsavio.jsgmea.R
import views.ViewFinder

/**
 * The native-ad item's view binding (layout native_ad_item): the NativeAdView root and the headline,
 * body, call-to-action and icon views inside it.
 */
class NativeAdItemBinding(
    val root: NativeAdView,
    val headline: TextView,
    val body: TextView,
    val callToAction: TextView,
    val icon: ImageView
) {
    companion object {
        @JvmStatic
        fun bind(view: View): NativeAdItemBinding {
            // Finds one required child of view by id and casts it to the expected type. If the
            // child is missing, it throws NullPointerException with the resource name of the id.
            fun <T : View> requireChild(id: Int): T {
                @Suppress("UNCHECKED_CAST")
                return ViewFinder.findChildViewById(id, view) as T?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            // The view as NativeAdView cast throws when the passed root is some other kind of
            // view.
            return NativeAdItemBinding(
                view as NativeAdView,
                requireChild(R.id.ad_headline),
                requireChild(R.id.ad_body),
                requireChild(R.id.ad_call_to_action),
                requireChild(R.id.ad_icon)
            )
        }
    }
}

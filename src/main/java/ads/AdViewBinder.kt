/*
 * Fills a native ad layout with a NativeAd's assets as soon as an AdViewBinder is constructed. The
 * binding's views are registered on the NativeAdView, and each slot is shown or hidden depending
 * on whether the ad supplies that asset. The ad is attached to the view last.
 */
package ads

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import databinding.NativeAdItemBinding
import com.ixsavio.jsgmea.R

class AdViewBinder(val ad : NativeAd, holder : NativeAdItemBinding) {

    init {
        // The binding's root must be a NativeAdView, or this cast throws.
        with(holder.root as NativeAdView){
            headlineView = holder.headline
            bodyView = holder.body
            callToActionView = holder.callToAction
            iconView = holder.icon
            headlineView?.setBackgroundColor(Color.TRANSPARENT)
            mediaView?.setBackgroundColor(Color.TRANSPARENT)
            bodyView?.setBackgroundColor(Color.TRANSPARENT)
            iconView?.setBackgroundColor(Color.TRANSPARENT)
            callToActionView?.setBackgroundResource(R.drawable.ads_btn)
            // A missing headline, body or call to action becomes INVISIBLE and keeps its space in
            // the layout, whereas a missing icon below becomes GONE and frees its space.
            if(ad.headline==null){
                headlineView?.visibility= View.INVISIBLE
            }
            else{
                headlineView?.visibility= View.VISIBLE
                (headlineView as? TextView)?.text = ad.headline
            }
            if(ad.body==null){
                bodyView?.visibility= View.INVISIBLE
            }
            else{
                bodyView?.visibility= View.VISIBLE
                (bodyView as TextView).text = ad.body
            }
            if(ad.callToAction==null){
                callToActionView?.visibility= View.INVISIBLE
            }
            else{
                callToActionView?.visibility= View.VISIBLE
                (callToActionView as? TextView)?.text = ad.callToAction
            }
            if(ad.icon==null){
                iconView?.visibility = View.GONE
            }
            else{
                (iconView as? ImageView)?.setImageDrawable(ad.icon?.drawable)
                iconView?.visibility=View.VISIBLE
            }
            // Runs only after every asset view has been registered and filled.
            setNativeAd(ad)

        }
    }
}

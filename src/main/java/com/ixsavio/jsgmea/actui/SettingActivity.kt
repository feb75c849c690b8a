/*
 * Builds the settings screen. It inflates the layout, checks that every required child view
 * exists, and wires four click targets and the back key. An interstitial load starts on creation,
 * and the ad is shown on back before the screen finishes. The native ad comes through the shared
 * NativeAdManager holder: onCreate sets its onFinished callback to a SettingLambda, and
 * bindNativeAd later takes the loaded ad and copies its fields into the ad item views.
 */
package com.ixsavio.jsgmea.actui

import databinding.NativeAdItemBinding
import ads.InterstitialManager
import ads.NativeAdManager
import databinding.ActivitySettingBinding
import views.ViewFinder

import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat

import com.ixsavio.jsgmea.R

class SettingActivity: AppCompatActivity() {

    /**
     * Set once in onCreate; it is lateinit, so reading it before then throws.
     */
    lateinit var binding: ActivitySettingBinding;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The load starts here so that the show call on the back key can find an ad ready.
        InterstitialManager.holder.value.apply {
            load(baseContext)
        }
        enableEdgeToEdge()
        // Inflated with no parent and not attached; setContentView below attaches the root.
        val view = layoutInflater.inflate(2131558433, null, false)
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        binding = run {
            var id = 2131361812
            val thirdCard = ViewFinder.findChildViewById(id, view) as CardView?
            if (thirdCard != null) {
                id = 2131361848
                val imageButton = ViewFinder.findChildViewById(id, view) as AppCompatImageView?
                if (imageButton != null) {
                    id = 2131362251
                    val natItemView = ViewFinder.findChildViewById(id, view)
                    if (natItemView != null) {
                        val natItem = NativeAdItemBinding.bind(natItemView)
                        id = 2131362326
                        val firstCard = ViewFinder.findChildViewById(id, view) as CardView?
                        if (firstCard != null) {
                            id = 2131362369
                            val secondCard = ViewFinder.findChildViewById(id, view) as CardView?
                            if (secondCard != null) {
                                id = 2131362450
                                // This text view must exist, but the binding does not keep it.
                                if (ViewFinder.findChildViewById(id, view) as AppCompatTextView? != null) {
                                    // The layout's root must be a LinearLayoutCompat for this cast
                                    // to succeed.
                                    return@run ActivitySettingBinding(view as LinearLayoutCompat, thirdCard, imageButton, natItem, firstCard, secondCard)
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returns null; the message gives the resource name of that
            // ID.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
        setContentView(binding.root);
        // With false, the status bar icons are drawn light rather than dark.
        WindowCompat.getInsetsController(window, binding.root).isAppearanceLightStatusBars = false
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, SystemBarsInsetsListener(15))

        // The type numbers 0 to 3 are what tell the four SettingClickListener instances apart.
        binding.imageButton.setOnClickListener(SettingClickListener(this, 0))
        binding.firstCard.setOnClickListener(SettingClickListener(this, 1))
        binding.secondCard.setOnClickListener(SettingClickListener(this, 2))
        binding.thirdCard.setOnClickListener(SettingClickListener(this, 3))
        // The ad item is made visible only when a placement is set; otherwise it keeps the
        // visibility from the layout.
        if (NativeAdManager.holder.value.placement.length > 0) binding.natItem.root.visibility = View.VISIBLE
        // While a load is pending, its finish binds the ad into this screen. Otherwise the same
        // callback is installed before load starts, so a fast finish still reaches it and not an
        // earlier screen's callback.
        if (NativeAdManager.holder.value.loading){
            NativeAdManager.holder.value.onFinished = SettingLambda(this, 0)
        }else{
            NativeAdManager.holder.value.onFinished = SettingLambda(this, 1)
            NativeAdManager.holder.value.apply {
                load(baseContext)
            }
        }
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        // For key code 4 the interstitial is shown with this activity as host and the screen
        // finishes; the event still goes on to the superclass afterwards.
        if (keyCode == 4){
            InterstitialManager.holder.value.apply {
                show(this@SettingActivity, null)
            }
            this.finish()
        }
        return super.onKeyUp(keyCode, event)
    }

    fun bindNativeAd(){
        // If takeAd yields null, the method returns without touching the views.
        val nativeAd = NativeAdManager.holder.value.takeAd() ?: return
        val adView = binding.natItem.root;
        adView.apply {
            // The asset views are set on the ad view before setNativeAd at the end of the method.
            headlineView = binding.natItem.headline
            bodyView = binding.natItem.body
            callToActionView = binding.natItem.callToAction
            iconView = binding.natItem.icon
            // A color of 0 makes these backgrounds transparent; only the call-to-action gets the
            // gradient drawable.
            headlineView?.setBackgroundColor(0);
            mediaView?.setBackgroundColor(0);
            bodyView?.setBackgroundColor(0);
            iconView?.setBackgroundColor(0);
            callToActionView?.setBackgroundResource(R.drawable.bg_gradient);
            // A missing asset hides its view. Headline, body and call-to-action use INVISIBLE, so
            // they keep their space, while a missing icon uses GONE and gives up its space.
            if (nativeAd.headline == null){
                headlineView?.visibility = View.INVISIBLE;
            }else{
                (headlineView as? TextView)?.text = nativeAd.headline;
            }
            if (nativeAd.body == null){
                bodyView?.visibility = View.INVISIBLE;
            }else{
                bodyView?.visibility = View.VISIBLE;
                (bodyView as TextView).text = nativeAd.body;
            }
            if (nativeAd.callToAction == null){
                callToActionView?.visibility = View.INVISIBLE;
            }else{
                callToActionView?.visibility = View.VISIBLE;
                (callToActionView as? TextView)?.text = nativeAd.callToAction
            }
            if (nativeAd.icon == null) {
                iconView?.visibility = View.GONE;
            } else {
                (iconView as? ImageView)?.setImageDrawable(nativeAd.icon?.drawable);
                iconView?.visibility = View.VISIBLE;
            }
        }
        // Called last, after every asset view holds its value.
        adView.setNativeAd(nativeAd);
    }
    companion object
    {
        const val DEFAULT_VALUE = 0;
    }
}

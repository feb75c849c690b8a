/*
 * Handles taps on the settings screen, choosing an action by caseIndex. Case 0 shows an
 * interstitial and closes the activity, 1 opens this app's store page, 2 shares a store link
 * through a chooser, and any other index opens AppAboutActivity.
 */
package com.ixsavio.jsgmea.actui

import android.content.Intent
import android.net.Uri
import android.view.View

import com.ixsavio.jsgmea.R

import ads.InterstitialManager

class SettingClickListener(@JvmField val activity: SettingActivity, @JvmField val caseIndex: Int) : View.OnClickListener {
  override fun onClick(view: View) {
    when (caseIndex) {
      0 -> {
        InterstitialManager.holder.value.show(activity, null)
        activity.finish()
      }
      1 -> {
        // Any exception, such as no app handling the market scheme, is printed and otherwise
        // ignored, so the tap does nothing.
        try {
          val intent = Intent("android.intent.action.VIEW", Uri.parse("market://details?id=${activity.packageName}"))
          intent.addFlags(268435456)
          activity.startActivity(intent)
        } catch (exception: java.lang.Exception) {
          exception.printStackTrace()
        }
      }
      2 -> {
        try {
          val intent = Intent("android.intent.action.SEND")
          intent.type = "text/plain"
          // The shared text is a store link built from this app's package name.
          intent.putExtra("android.intent.extra.TEXT", "https://play.google.com/store/apps/details?id=${activity.packageName}")
          val chooserIntent = Intent.createChooser(intent, activity.getString(R.string.share_app))
          chooserIntent.flags = 268435456
          activity.startActivity(chooserIntent)
        } catch (exception: java.lang.Exception) {
          exception.printStackTrace()
        }
      }
      else -> {
        activity.startActivity(Intent(activity, AppAboutActivity::class.java))
      }
    }
  }
}

/*
 * Holds six no-argument callbacks for MovieDetailsActivity, chosen by caseIndex. Cases 0 and 1
 * populate the native ad, 2 hides the recommendations, 3 hides the videos title and list, 4 loads
 * an interstitial, and any other index shows the no-internet toast.
 */
package com.ixsavio.jsgmea.actui

import android.view.View
import android.widget.Toast


import com.ixsavio.jsgmea.R

import kotlin.jvm.internal.Lambda

import ads.InterstitialManager
import app.database.AppContextProvider

class MovieDetailsViewLambda(@JvmField val activity: MovieDetailsActivity, @JvmField val caseIndex: Int) : Lambda<Any>(0), () -> Any {
  override fun invoke(): Any = when (caseIndex) {
    0 -> {
      MovieDetailsActivity.populateNativeAd(activity)

      Unit
    }
    1 -> {
      MovieDetailsActivity.populateNativeAd(activity)

      Unit
    }
    2 -> {
      activity.binding.recommendSection.visibility = View.GONE

      Unit
    }
    3 -> {
      activity.binding.videosTitle.visibility = View.GONE
      activity.binding.videos.visibility = View.GONE

      Unit
    }
    4 -> {
      InterstitialManager.holder.value.load(activity.baseContext)

      Unit
    }
    else -> {
      val message = activity.getString(R.string.no_internet)
      // The toast uses the application context from AppContextProvider, while its text comes from
      // the activity's resources.
      Toast.makeText(AppContextProvider.appContext(), message, Toast.LENGTH_SHORT).show()

      Unit
    }
  }
}

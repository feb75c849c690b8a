/*
 * Applies loaded movie data to a MovieDetailsActivity through one callback type whose five cases
 * are chosen by caseIndex. Case 0 opens a YouTube watch page for a MediaEntity. Case 1 inflates a
 * row for each video into the videos container and wires its thumbnail and name to a case-0
 * binder. Case 2 fills the title, rating, overview, date and images from a MovieDetailsEntity.
 * Cases 3 and 4 replace the cast and recommendation lists and refresh their adapters. An empty
 * video or recommendation list hides that section, while an empty cast list leaves the old cast in
 * place.
 */
package com.ixsavio.jsgmea.actui

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.ixsavio.jsgmea.R
import com.ixsavio.jsgmea.adbs.entity.MediaEntity
import com.ixsavio.jsgmea.adbs.entity.MovieDetailsEntity
import com.ixsavio.jsgmea.adbs.entity.MovieListEntity

import kotlin.jvm.internal.Lambda

import views.ViewFinder
import app.ui.list.ItemClickListener

class MovieDetailsBinder(@JvmField val activity: MovieDetailsActivity, @JvmField val caseIndex: Int) : Lambda<Any>(1), (Any?) -> Any {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(p1: Any?): Any = when (caseIndex) {
    0 -> {
      val entity = p1 as MediaEntity
      val intent = Intent()
      intent.action = "android.intent.action.VIEW"
      // The media key is substituted for the @key placeholder in the watch URL.
      intent.data = Uri.parse("https://m.youtube.com/watch?v=@key".replace("@key", entity.key))
      activity.startActivity(intent)

      Unit
    }
    1 -> {
      val list = p1 as List<*>
      if (list.isEmpty()) {
        activity.binding.videosTitle.visibility = View.GONE
        activity.binding.videos.visibility = View.GONE
      } else {
        // One case-0 binder is shared by every row, and each ItemClickListener carries its own
        // item.
        val onVideoClick = MovieDetailsBinder(activity, 0)
        val mediaList = activity.binding.videos
        val inflater = LayoutInflater.from(mediaList.context)
        for (item in list as List<MediaEntity>) {
          val resource = inflater.inflate(R.layout.row_youtube_videos, null, false)
          // Each row must contain all three views; if one is missing, the code throws with the
          // resource name instead of binding the row partially.
          val txCreditName = ViewFinder.findChildViewById(R.id.tx_credit_name, resource) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: ${resource.resources.getResourceName(R.id.tx_credit_name)}")

          val capcityTwoLines = ViewFinder.findChildViewById(R.id.tx_credit_job, resource) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: ${resource.resources.getResourceName(R.id.tx_credit_job)}")

          val xCreditImage = ViewFinder.findChildViewById(R.id.iv_credit_image, resource) as AppCompatImageView?
            ?: throw NullPointerException("Missing required view with ID: ${resource.resources.getResourceName(R.id.iv_credit_image)}")

          (resource as LinearLayoutCompat).layoutParams = LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT)
          // The thumbnail URL uses the same @key substitution and takes its request options from
          // the container.
          Glide.with(mediaList.context).load("https://i.ytimg.com/vi/@key/hqdefault.jpg".replace("@key", item.key)).apply(mediaList.requestOptions).transition(DrawableTransitionOptions.withCrossFade(150)).centerCrop().into(xCreditImage)
          txCreditName.text = item.name
          capcityTwoLines.text = item.type
          // Rows are appended after any children already in the container.
          mediaList.addView(resource)
          xCreditImage.setOnClickListener(ItemClickListener(onVideoClick, 0, item))
          txCreditName.setOnClickListener(ItemClickListener(onVideoClick, 1, item))
        }
      }

      Unit
    }
    2 -> {
      val entity = p1 as MovieDetailsEntity
      activity.binding.title.text = entity.title
      // The rating is shown with one decimal in the default locale, so 7.46 gives 7.5.
      activity.binding.ratingText.text = String.format("%.1f", *arrayOf(entity.voteAverage))
      // The vote average is halved for the bar, so 7.4 sets 3.7.
      activity.binding.ratingBar.rating = entity.voteAverage / 2.0f
      activity.binding.overview.text = entity.overview
      activity.binding.releaseDate.text = entity.releaseDate
      // Backdrop and poster paths are appended to the TMDB original-size image base. The poster is
      // also sized to 500 px and shows a placeholder while it loads.
      Glide.with(activity.baseContext).load("https://image.tmdb.org/t/p/original" + entity.backdropPath).transition(DrawableTransitionOptions.withCrossFade(150)).into(activity.binding.backdrop)
      Glide.with(activity.baseContext).load("https://image.tmdb.org/t/p/original" + entity.posterPath).override(500).placeholder(R.drawable.placeholder).transition(DrawableTransitionOptions.withCrossFade(150)).into(activity.binding.poster)

      Unit
    }
    3 -> {
      val list = p1 as List<*>
      if (list.isNotEmpty()) {
        activity.castList.clear()
        // The cast to Collection<Nothing> only satisfies the unchecked addAll on castList.
        activity.castList.addAll(list as Collection<Nothing>)
        activity.castAdapter.notifyDataSetChanged()
      }

      Unit
    }
    else -> {
      val list = p1 as List<*>
      // Empty recommendations hide the section and leave recommendList untouched.
      if (list.isEmpty()) {
        activity.binding.recommendSection.visibility = View.GONE
      } else {
        // Clearing first keeps list positions in step with MovieActionLambda case 0, which indexes
        // recommendList by the click position.
        activity.recommendList.clear()
        activity.recommendList.addAll(list as Collection<MovieListEntity>)
        activity.recommendListAdapter.notifyDataSetChanged()
      }

      Unit
    }
  }
}

/*
 * Dispatches a two-argument action by caseIndex over an untyped receiver. Case 0 treats the
 * receiver as a MovieDetailsActivity and opens details for the tapped recommended movie. Case 1
 * builds a K_2 from p2, the constant 19 and the receiver list, then passes it to I_2.M. Any other
 * index is one fold step: it compares one CoroutineContext element (p2) with the element under the
 * same key in the receiver context, and updates the running count p1.
 */
package com.ixsavio.jsgmea.actui

import android.content.Intent

import com.applovin.impl.sdk.K_2
import com.facebook.internal.I_2
import com.ixsavio.jsgmea.adbs.entity.MovieListEntity

import kotlinx.coroutines.Job

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

import kotlin.jvm.internal.Lambda

class MovieActionLambda(@JvmField val receiver: Any, @JvmField val caseIndex: Int) : Lambda<Any>(2), (Any?, Any?) -> Any {
  override fun invoke(p1: Any?, p2: Any?): Any = when (caseIndex) {
    0 -> {
      (p1 as Number).toInt()

      // p1 is cast but unused. p2 indexes recommendList, so an out-of-range position throws.
      val position = (p2 as Number).toInt()
      val activity = receiver as MovieDetailsActivity
      val movie = activity.recommendList[position] as MovieListEntity
      val intent = Intent(activity, MovieDetailsActivity::class.java)
      // The new MovieDetailsActivity is stacked on the current one and is keyed only by the
      // movie_id extra.
      intent.putExtra("movie_id", movie.movieId)
      activity.startActivity(intent)

      Unit
    }
    1 -> {
      p1 as String
      @Suppress("UNCHECKED_CAST")
      I_2.M(K_2(p2 as Int?, 19, receiver as MutableList<String>))

      Unit
    }
    else -> {
      val count = (p1 as Number).toInt()

      val contextElement = p2 as CoroutineContext.Element

      val key = contextElement.key
      val element = (receiver as CoroutineContext).get(key)
      // For the Job key, the emitting job must descend from the receiver's job. A match adds 1
      // only when the receiver context holds a Job; for example, count 2 stays 2 when it has none.
      if (key === Job) {
        val coroutineScope = element as Job?
        var job: Job? = contextElement as Job
        // Climbs past scope coroutines to the job that actually emits.
        while (true) {
          var parentJob: Job? = null
          if (job == null) break

          if (job === coroutineScope || job !is CoroutineStackFrame) break
          parentJob = job.parent
          job = parentJob
        }
        if (job !== coroutineScope) {
          throw IllegalStateException("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of $job, expected child of $coroutineScope.\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'".toString())
        }
        if (coroutineScope != null) count + 1 else count
      } else if (contextElement !== element) {
        // A mismatch on any key other than Job returns Int.MIN_VALUE instead of a count.
        Int.MIN_VALUE
      } else count + 1
    }
  }
}

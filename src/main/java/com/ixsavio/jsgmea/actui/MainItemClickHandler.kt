/*
 * Opens MovieDetailsActivity for a tapped item in one of the main screen's four lists, chosen by
 * the type given at construction: 0 is playing, 1 popular, 2 top rated and any other type
 * upcoming. The item is looked up by the second argument as its position, and only its movieId is
 * passed on, as the movie_id extra. The first argument is ignored.
 */
package com.ixsavio.jsgmea.actui

import android.content.Intent

class MainItemClickHandler(private val activity: MainActivity, private val type: Int): (Int, Int) -> Unit {
    override fun invoke(p1: Int, position: Int) {
        activity.apply {
            when(type){
                0 -> {
                    // The position is used directly as an index into the list, with no range check
                    // here.
                    val item = playingItems[position]
                    startActivity(Intent(this, MovieDetailsActivity::class.java).also {
                        it.putExtra("movie_id", item.movieId)
                    })
                }
                1 -> {
                    val item = popularItems[position]
                    startActivity(Intent(this, MovieDetailsActivity::class.java).also {
                        it.putExtra("movie_id", item.movieId)
                    })
                }
                2 -> {
                    val item = topRatedItems[position]
                    startActivity(Intent(this, MovieDetailsActivity::class.java).also {
                        it.putExtra("movie_id", item.movieId)
                    })
                }
                else -> {
                    val item = upcomingItems[position]
                    startActivity(Intent(this, MovieDetailsActivity::class.java).also {
                        it.putExtra("movie_id", item.movieId)
                    })
                }
            }
        }
    }

}

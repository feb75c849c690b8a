/*
 * Replaces the contents of one of the main screen's four item lists with a new list, then tells
 * that list's adapter to redraw all rows. Type 0 targets the playing list, 1 popular, 2 top rated
 * and any other type upcoming. The list is cleared and refilled in place, so the same list object
 * stays in use and any holder of it sees the new items.
 */
package com.ixsavio.jsgmea.actui

import com.ixsavio.jsgmea.adbs.entity.MovieListEntity

class MainListUpdater(private val activity: MainActivity, private val type: Int): (Any?) -> Unit {
    override fun invoke(p1: Any?) {
       activity.apply {
           when(type){
               0 -> {
                   // The cast is unchecked, so a null or non-list argument makes it throw.
                   val updatedList = p1 as List<MovieListEntity>
                   playingItems.clear()
                   playingItems.addAll(updatedList)
                   playingAdapter.notifyDataSetChanged()
               }
               1 -> {
                   val updatedList = p1 as List<MovieListEntity>
                   popularItems.clear()
                   popularItems.addAll(updatedList)
                   popularAdapter.notifyDataSetChanged()
               }
               2 -> {
                   val updatedList = p1 as List<MovieListEntity>
                   topRatedItems.clear()
                   topRatedItems.addAll(updatedList)
                   topRatedAdapter.notifyDataSetChanged()
               }
               else -> {
                   val updatedList = p1 as List<MovieListEntity>
                   upcomingItems.clear()
                   upcomingItems.addAll(updatedList)
                   upcomingAdapter.notifyDataSetChanged()
               }
           }
       }
    }
}

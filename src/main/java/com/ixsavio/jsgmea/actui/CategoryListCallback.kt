/*
 * Applies a list of MovieListEntity values, cast from an untyped argument, to the activity's
 * adapter, with the mode chosen by the type given at construction. Type 0 appends the list and
 * signals only the inserted range. Every other type replaces the whole list, and while the loading
 * layout is showing and categories are loaded it also hides that layout and may insert a native ad
 * slot. Both paths end in applyLoadingState.
 */
package com.ixsavio.jsgmea.actui

import app.movie.MovieAdapter
import android.view.View
import com.ixsavio.jsgmea.adbs.entity.MovieListEntity

class CategoryListCallback(private val activity: CategoryListActivity, private val type: Int): (Any?) -> Unit {
    override fun invoke(t: Any?) {
        when(type){
            0 -> {
                val categoryList = t as List<MovieListEntity>
                activity.adapter.also { adapter ->
                    if (categoryList.isNotEmpty()) {
                        MovieAdapter.prepareForChange(adapter)
                        // The old size is read before addAll, so it is the first new position: 20
                        // existing items plus 10 new ones signals positions 20 to 29.
                        val start = adapter.items.size
                        // The insert is signalled only when addAll reports that the list changed.
                        if (adapter.mutableItems.addAll(categoryList)) adapter.notifyItemRangeInserted(start, categoryList.size)
                    }
                }
                activity.applyLoadingState()
            }
            else -> {
                val categoryList = t as List<MovieListEntity>
                activity.adapter.also { adapter ->
                    MovieAdapter.prepareForChange(adapter)
                    adapter.items = categoryList
                    adapter.notifyDataSetChanged()
                }
                // This block hides the loading layout, so its own check keeps later replaces from
                // repeating the step unless that layout is shown again.
                if (activity.binding.loadingLayout.visibility == View.VISIBLE && activity.categoriesLoaded) {
                    if (ads.NativeAdManager.holder.value.placement.isNotEmpty()) {
                        // View type 3 marks the native ad slot
                        activity.adapter.addItem(4, MovieListEntity(viewType = 3))
                    }
                    activity.binding.loadingLayout.visibility = View.GONE
                }
                activity.applyLoadingState()
            }
        }
    }

}

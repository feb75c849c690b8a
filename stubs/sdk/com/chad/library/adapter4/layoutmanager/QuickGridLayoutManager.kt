// Stand-in for BaseRecyclerViewAdapterHelper's QuickGridLayoutManager: a grid layout manager that
// keeps its attached adapter and spans full-span items across the whole row.
package com.chad.library.adapter4.layoutmanager

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.grid.GridSpanSizeLookup

class QuickGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {
    /** The adapter attached to the RecyclerView, or null. */
    @JvmField
    var M: RecyclerView.Adapter<*>? = null

    /** The span count of the grid. */
    val F: Int get() = spanCount

    init {
        spanSizeLookup = GridSpanSizeLookup(this)
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        M = view.adapter
    }

    override fun onAdapterChanged(oldAdapter: RecyclerView.Adapter<*>?, newAdapter: RecyclerView.Adapter<*>?) {
        super.onAdapterChanged(oldAdapter, newAdapter)
        M = newAdapter
    }
}

/*
 * Gives each grid position a span size. The position one past the last adapter item takes 2 spans,
 * and so does any item of view type 3. All other items take 1.
 */
package com.ixsavio.jsgmea.actui

import spans.SpanSizeProvider

class CategoryListSpanSizeLookup(private val activity: CategoryListActivity): SpanSizeProvider(1, false) {
    override fun getSpanSize(position: Int): Int {
        return if (position == activity.adapter.itemCount) 2
        else if (activity.adapter.getItem(position)?.viewType != 3) 1
        else 2
    }

}

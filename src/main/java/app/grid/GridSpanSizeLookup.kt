/*
 * Decides how many grid spans each adapter position takes. Items from a FullSpanAdapter, and
 * MovieAdapter items whose view type isFullSpanType accepts, get manager.F. Every other item is
 * sized by fallbackLookup, or takes one span when that is null. With a ConcatAdapter, each
 * position is first mapped to its wrapped adapter and local index before these checks run.
 */
package app.grid

import adapters.FullSpanAdapter
import android.util.Pair
import androidx.recyclerview.widget.ConcatAdapter
import com.chad.library.adapter4.layoutmanager.QuickGridLayoutManager
import spans.SpanSizeProvider
import app.movie.MovieAdapter

class GridSpanSizeLookup(val manager: QuickGridLayoutManager) : SpanSizeProvider(1, false) {
    /**
     * Consulted only for positions that are not full span.
     */
    var fallbackLookup: SpanSizeProvider? = null

    override fun getSpanSize(position: Int): Int {
        val adapter = manager.M
        return when {
            // With no adapter attached, every position takes a single span.
            adapter == null -> 1

            // Nested adapters: resolve the wrapped adapter and its local position
            adapter is ConcatAdapter -> {
                // Maps the layout-wide position to the wrapped adapter and its local index; e.g.
                // with a 3-item first adapter, position 4 resolves to the second adapter at index
                // 1.
                val range: Pair<*, Int> = adapter.getWrappedAdapterAndPosition(position)
                val subAdapter = range.first
                val subPosition = range.second

                when (subAdapter) {
                    is FullSpanAdapter -> manager.F
                    is MovieAdapter -> {
                        // The view type is asked with the local index, because the wrapped adapter
                        // counts only its own items.
                        val viewType = subAdapter.getItemViewType(subPosition)
                        if (subAdapter.isFullSpanType(viewType)) manager.F
                        else (fallbackLookup?.getSpanSize(position) ?: 1)
                    }
                    else -> (fallbackLookup?.getSpanSize(position) ?: 1)
                }
            }

            // Single adapter
            adapter is FullSpanAdapter -> manager.F
            adapter is MovieAdapter -> {
                val viewType = adapter.getItemViewType(position)
                if (adapter.isFullSpanType(viewType)) manager.F
                else (fallbackLookup?.getSpanSize(position) ?: 1)
            }

            // Any other adapter
            else -> (fallbackLookup?.getSpanSize(position) ?: 1)
        }
    }
}

package app.movie

import androidx.recyclerview.widget.ConcatAdapter
import attach.AttachListener

/**
 * The category list's adapter helper: [a] the movie adapter, [b] its trailing load-state row and
 * [c] the ConcatAdapter showing both. It registers itself with [a], so the last movie showing asks
 * [b] for the next page.
 */
class CategoryListAdapters(@JvmField val a: MovieAdapter, @JvmField val b: ListScreen, config: ConcatAdapter.Config) {
    @JvmField
    val c: ConcatAdapter = ConcatAdapter(config, a, b)

    init {
        val observers = a.observers ?: ArrayList<AttachListener>().also { a.observers = it }
        observers.add(AttachListener(this))
    }
}

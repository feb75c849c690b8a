package app.movie

import androidx.recyclerview.widget.ConcatAdapter
import attach.AttachListener

/**
 * The category list's adapters: [movieAdapter], its trailing load-state row [footer] and the
 * [concatAdapter] showing both. It registers itself with [movieAdapter], so the last movie showing
 * asks [footer] for the next page.
 */
class CategoryListAdapters(@JvmField val movieAdapter: MovieAdapter, @JvmField val footer: FooterAdapter, config: ConcatAdapter.Config) {
    @JvmField
    val concatAdapter: ConcatAdapter = ConcatAdapter(config, movieAdapter, footer)

    init {
        val observers = movieAdapter.observers ?: ArrayList<AttachListener>().also { movieAdapter.observers = it }
        observers.add(AttachListener(this))
    }
}

/*
 * Holds a movie card binding and, on each row click, passes the clicked view's id and the holder's
 * layout position to the adapter's onItemClickListener.
 */
package app.movie

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import databinding.MovieCardBinding

class MovieClickHolder(val adapter: MovieCardAdapter, val binding: MovieCardBinding) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
    init {
        itemView.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        adapter.onItemClickListener?.invoke(view.id, layoutPosition)
    }
}

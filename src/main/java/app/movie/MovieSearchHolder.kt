/*
 * Holds one bound search row and passes every click on the whole row to the adapter's
 * onItemClickListener with the view id and layout position.
 */
package app.movie

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import databinding.MovieCardBinding

class MovieSearchHolder(
    val adapter: MovieCardAdapter, val binding: MovieCardBinding
) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

    init {
        itemView.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        adapter.onItemClickListener?.invoke(v.id, layoutPosition)
    }
}

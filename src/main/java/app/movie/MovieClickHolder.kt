package app.movie

import android.view.View
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.internal.ads.yb

class MovieClickHolder(val adapter: MovieAdapter2, val binding: yb) : RecyclerView.ViewHolder(binding.b as CardView), View.OnClickListener {
    init {
        itemView.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        // Sends the view id and layout position; without a listener nothing happens.
        adapter.onItemClickListener?.invoke(view.id, layoutPosition)
    }
}

package app.movie

import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.internal.ads.Sc

class MovieViewHolder2(
    val adapter: MovieAdapter2, val binding: Sc
) : RecyclerView.ViewHolder(binding.b as LinearLayoutCompat), View.OnClickListener {

    init {
        itemView.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // layoutPosition can differ from the adapter position while updates are still pending.
        adapter.onItemClickListener?.invoke(v.id, layoutPosition)
    }
}

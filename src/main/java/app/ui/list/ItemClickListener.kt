/*
 * Routes list-item clicks by kind: kinds 0 and 1 pass payload, as a MediaEntity, to target as a
 * callback, while any other kind treats target as a view holder and payload as a MovieAdapter and
 * opens MovieDetailsActivity from the hosting CategoryListActivity.
 */
package app.ui.list

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.movie.MovieAdapter
import com.ixsavio.jsgmea.actui.CategoryListActivity
import com.ixsavio.jsgmea.actui.MovieDetailsActivity
import com.ixsavio.jsgmea.adbs.entity.MediaEntity
import com.ixsavio.jsgmea.adbs.entity.MovieListEntity

class ItemClickListener(val target: Any?, val kind: Int, val payload: Any?) : View.OnClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View?) {
        when (kind) {
            0 -> ((target as (MediaEntity) -> Unit))(payload as MediaEntity)
            1 -> ((target as (MediaEntity) -> Unit))(payload as MediaEntity)
            else -> {
                val adapter = payload as MovieAdapter
                val bindingAdapterPosition = (target as RecyclerView.ViewHolder).bindingAdapterPosition
                // A holder whose binding position is NO_POSITION is ignored rather than used to
                // fetch an item.
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return
                v!!
                // Without a load-more module there is no host activity to start from, so the click
                // does nothing.
                val module = adapter.loadMoreModule ?: return
                val host = module.target as CategoryListActivity
                (adapter.getItem(bindingAdapterPosition) as MovieListEntity?)?.let {
                    val intent = Intent(host, MovieDetailsActivity::class.java)
                    intent.putExtra("movie_id", it.movieId)
                    host.startActivity(intent)
                }
            }
        }
    }
}

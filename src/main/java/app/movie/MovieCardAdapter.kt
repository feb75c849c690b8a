/*
 * Shows movie entries in a RecyclerView, with one layout for every row chosen at construction by
 * viewType. onCreateViewHolder inflates that layout, finds the poster, title and score views and
 * wraps them in a MovieCardBinding held by a holder. A missing view stops creation with the
 * resource name of the first one not found. onBindViewHolder fills those views from items and
 * loads the poster through Glide with the shared glideOptions. Clicks reach the caller through
 * onItemClickListener.
 */
package app.movie

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import databinding.MovieCardBinding
import com.ixsavio.jsgmea.R
import com.ixsavio.jsgmea.adbs.entity.MovieListEntity
import views.ViewFinder

// viewType 0 selects the card layout, any other value the linear layout
class MovieCardAdapter (
    val context: Context,
    val viewType: Int,
    val items: ArrayList<MovieListEntity>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Shared by every bound row: posters are resized to 500 pixels, show a color placeholder while
     * loading and keep the decoded resource in the disk cache.
     */
    val glideOptions: RequestOptions

    init {
        when (viewType) {
            1 -> {
                glideOptions = RequestOptions().override(500).placeholder(R.color.app_placeholder_v).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            }
            else -> {
                glideOptions = RequestOptions().override(500).placeholder(R.color.app_placeholder_v).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            }
        }
    }

    /**
     * Set by the caller; it receives the clicked view's id and the row's layout position, and
     * while it is null clicks are ignored.
     */
    var onItemClickListener: ((Int, Int) -> Unit)? = null

    /**
     * Picks the layout from the adapter's own viewType and ignores the parameter, so every row of
     * one adapter shares a layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (this.viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_movie_tv_grid_games, parent, false)
                // Tracks which id is being looked up so the exception below names the first view
                // that was not found; each lookup runs only if the one before it succeeded.
                var missingId = 2131362140
                val poster = ViewFinder.findChildViewById(2131362140, view) as AppCompatImageView?
                if (poster != null) {
                    missingId = 2131362157
                    val title = ViewFinder.findChildViewById(2131362157, view) as AppCompatTextView?
                    if (title != null) {
                        missingId = 2131362327
                        val score = ViewFinder.findChildViewById(2131362327, view) as AppCompatTextView?
                        if (score != null) {
                            // The inflated root must be a CardView here, or the cast throws.
                            val binding = MovieCardBinding(view as CardView, poster, title, score, 15)
                            return MovieClickHolder(this, binding)
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_movie_search, parent, false)
                var missingId = 2131362140
                val poster = ViewFinder.findChildViewById(2131362140, view) as AppCompatImageView?
                if (poster != null) {
                    missingId = 2131362157
                    val title = ViewFinder.findChildViewById(2131362157, view) as AppCompatTextView?
                    if (title != null) {
                        missingId = 2131362327
                        val score = ViewFinder.findChildViewById(2131362327, view) as AppCompatTextView?
                        if (score != null) {
                            val binding = MovieCardBinding(view as LinearLayoutCompat, poster, title, score, 15)
                            return MovieSearchHolder(this, binding)
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                // RecyclerView passes a position below getItemCount, which is items.size.
                val item = items[position]
                // A holder of any other type is skipped and its views are not updated.
                if (holder is MovieClickHolder) {
                    holder.binding.apply {
                        title.setText(item.title)
                        // The item's poster path is appended to a fixed image base URL, and the
                        // image fades in over 150 ms.
                        Glide.with(holder.adapter.context).load("https://image.tmdb.org/t/p/original${item.posterPath}")
                            .apply(holder.adapter.glideOptions)
                            .transition(DrawableTransitionOptions.withCrossFade(150))
                            .into(poster)
                        // Rounds to one decimal in the default locale, so 7.46 becomes 7.5, or 7,5
                        // where the locale uses a decimal comma.
                        val score = String.format("%.1f", item.voteAverage)
                        this.score.setText(score)
                    }
                }
            }
            else -> {
                val item = items[position]
                if (holder is MovieSearchHolder) {
                    holder.binding.apply {
                        title.setText(item.title)
                        Glide.with(holder.adapter.context).load("https://image.tmdb.org/t/p/original${item.posterPath}")
                            .apply(holder.adapter.glideOptions)
                            .transition(DrawableTransitionOptions.withCrossFade(150))
                            .into(poster)
                        val score = String.format("%.1f", item.voteAverage)
                        this.score.setText(score)
                    }
                }
            }
        }


    }

    /**
     * Both branches count every item, so the count does not depend on viewType.
     */
    override fun getItemCount(): Int {
        return when (viewType) {
            0 -> items.size
            else -> items.size
        }
    }

}

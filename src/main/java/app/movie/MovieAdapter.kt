/*
 * Adapts a list of movie entries to a RecyclerView that mixes movie cards, native ad rows and a
 * state placeholder row. Each entry's viewType picks the row kind. onCreateViewHolder builds a
 * matching holder and onBindViewHolder fills it from the entry at that position. Binding a movie
 * needs the RecyclerView recorded by onAttachedToRecyclerView, because the poster load takes its
 * context from it. When the last row attaches to the window, each registered observer's footer is
 * asked to load more.
 */
package app.movie

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.handlers.ListenerBridge
import app.ui.list.ItemClickListener
import views.ViewFinder
import ads.AdViewBinder
import ads.NativeAdManager
import attach.AttachListener
import databinding.MovieItemBinding
import stateview.StateRowBinder
import stateview.StateViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.ads.nativead.NativeAd
import databinding.AdRowBinding
import databinding.NativeAdItemBinding
import com.ixsavio.jsgmea.R
import com.ixsavio.jsgmea.adbs.entity.MovieListEntity

class MovieAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: List<MovieListEntity> = listOf()

    val imageOptions =
        RequestOptions().override(500).placeholder(R.mipmap.ic_launcher_round)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
    var recyclerView: RecyclerView? = null

    var observers: MutableList<AttachListener>? = null

    val fullSpanTypes: SparseArray<Any> = SparseArray(1)

    /**
     * Set once the first ad row gets an ad; while it is non-null, later ad rows bind nothing.
     */
    var nativeAdItem: AdViewBinder? = null

    /**
     * Only its presence is checked here: when it is set, each newly created row gets an item click
     * listener.
     */
    var loadMoreModule: ListenerBridge? = null

    companion object {
        // Settles running item animations before the items change.
        @JvmStatic
        fun prepareForChange(adapter: MovieAdapter) {
            adapter.recyclerView?.itemAnimator?.endAnimations()
        }
    }

    // Returns the backing list as a mutable one, copying it first when it is read-only
    val mutableItems: MutableList<MovieListEntity>
        get() {
            // Lists recognised as mutable are returned as they are, so changes reach items
            // directly. Any other list is copied and the copy stored back into items, so the copy
            // is made only once.
            val list = items
            return when (list) {
                is ArrayList -> list
                is MutableList -> list
                else -> list.toMutableList().also { items = it }
            }
        }

    /**
     * Accepts indexes 0 through size inclusive, so index == size appends. For example, with 3
     * items, index 3 inserts at the end and index 4 throws. The insertion is announced only after
     * the list has changed.
     */
    fun addItem(index: Int, item: MovieListEntity) {
        val size = items.size
        if (index <= size && index >= 0) {
            mutableItems.add(index, item)
            notifyItemInserted(index)
        } else {
            throw IndexOutOfBoundsException("position: $index. size:$size")
        }
    }

    /**
     * Out-of-range positions give null instead of throwing. These include -1 and any position in
     * an empty list, where the range 0..-1 is empty.
     */
    fun getItem(position: Int): MovieListEntity? {
        return if (position in 0..items.lastIndex) {
            items[position]
        } else {
            null
        }
    }

    /**
     * The item is cast without a check, so anything other than a MovieListEntity or null throws. A
     * null entity leaves a movie row unbound.
     */
    fun bindItem(holder: RecyclerView.ViewHolder, item: Any?) {
        val entity = item as MovieListEntity?
        if (holder is MovieViewHolder) {
            if (entity != null) {
                val binding = holder.binding
                (binding.title as AppCompatTextView).text = entity.title
                val adapter = holder.adapter
                // Throws IllegalStateException when the adapter is not attached to a RecyclerView.
                val attachedView = checkNotNull(adapter.recyclerView) { "Please get it after onAttachedToRecyclerView()" }
                val context = attachedView.context
                // The poster loads at 500 pixels with a 150 ms cross-fade. The rating shows one
                // decimal, so 6.84 becomes 6.8, formatted with the default locale.
                Glide.with(context)
                    .load("https://image.tmdb.org/t/p/original" + entity.posterPath)
                    .apply(adapter.imageOptions)
                    .transition(DrawableTransitionOptions.withCrossFade(150))
                    .into(binding.poster as AppCompatImageView)
                (binding.rating as AppCompatTextView).text = String.format("%.1f", entity.voteAverage)
            }
        } else if (holder is AdRowViewHolder) {
            val adapter = holder.adapter
            // The ad is bound only once per adapter
            if (adapter.nativeAdItem == null) {
                // Takes one ad from the shared NativeAdManager holder. If none is available,
                // nativeAdItem stays null and the next ad row bind tries again.
                val adConfig = NativeAdManager.holder.value
                val ad: NativeAd? = adConfig.takeAd()
                if (ad != null) {
                    val natItem = holder.binding.nativeAdItem
                    adapter.nativeAdItem = AdViewBinder(ad, natItem)
                }
            }
        }
    }

    // 2131361797 is the view type of the state placeholder row
    fun isFullSpanType(itemViewType: Int): Boolean {
        // Only the placeholder type reports full span; every other type returns false.
        return if (itemViewType == 2131361797) {
            true
        } else {
            fullSpanTypes.get(itemViewType)
            false
        }
    }
    /**
     * Ids equal positions, so an item's id changes whenever items are inserted or removed before
     * it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Positions outside the list fall back to type 1, the movie card type.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position)?.let {
            (it as MovieListEntity).viewType
        } ?: 1
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    /**
     * The state row is bound from its own view by StateRowBinder and never reads items.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is StateViewHolder) {
            StateRowBinder.bind(holder.stateView)
            return
        }
        bindItem(holder, getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The placeholder type is checked first. Of the rest, 1 builds a movie card and every
        // other value builds a native ad row.
        if (viewType == 2131361797) {
            return StateViewHolder(parent)
        }
        val holder: RecyclerView.ViewHolder = when(viewType) {
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.movie_list_item, parent, false)
                val poster = ViewFinder.findChildViewById(2131362140, view) as AppCompatImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362140))
                val title = ViewFinder.findChildViewById(2131362157, view) as AppCompatTextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362157))
                val rating = ViewFinder.findChildViewById(2131362327, view) as AppCompatTextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362327))
                MovieViewHolder(this, MovieItemBinding(view as LinearLayoutCompat, poster, title, rating))
            }
            else -> {
                // The ad container is found inside the inflated frame and bound on its own, then
                // wrapped together with the frame into the row binding.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.native_ad_list_item, parent, false)
                val adView = ViewFinder.findChildViewById(2131362251, view)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362251))
                val adBinding = NativeAdItemBinding.bind(adView)
                AdRowViewHolder(this, AdRowBinding(view as FrameLayout, 17, adBinding))
            }
        }

        // The listener is attached only if loadMoreModule is already set when the holder is
        // created; holders made earlier get none.
        if (loadMoreModule != null) {
            holder.itemView.setOnClickListener(ItemClickListener(holder, 2, this))
        }
        return holder
    }

    /**
     * Cleared so that binding after detachment fails the check in bindItem instead of using a
     * stale RecyclerView.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean {
        holder.itemView.getTag(2131361798)
        return false
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        // A holder position of -1 maps to type 1 and so is not full span. The flag takes effect
        // only with StaggeredGridLayoutManager params; other params are left unchanged.
        if (holder is StateViewHolder || isFullSpanType(getItemViewType(holder.bindingAdapterPosition))) {
            val lp = holder.itemView.layoutParams
            if (lp is StaggeredGridLayoutManager.LayoutParams) {
                lp.isFullSpan = true
            }
        }

        // Ask for more data once the last item becomes visible
        observers?.forEach {
            val screen = it.helper.footer
            val itemCount = holder.bindingAdapter?.itemCount ?: 0
            val position = holder.bindingAdapterPosition
            // Goes on only for the last row. With 10 items, position 9 gives 10 - 9 - 1 = 0 and
            // calls loadMore, while position 8 gives 1 and is skipped.
            if (position > itemCount - 1 || itemCount - position - 1 > 0) {
                return@forEach
            }
            screen.loadMore()
        }
        holder.itemView.getTag(2131361798)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        holder.itemView.getTag(2131361798)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        holder.itemView.getTag(2131361798)
    }

    /**
     * An empty payload list means a full rebind through the two-argument overload. With payloads,
     * state rows still rebind fully and other rows are not rebound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
            return
        }
        if (holder is StateViewHolder) {
            StateRowBinder.bind(holder.stateView)
            return
        }
        val item = getItem(position)
        if (payloads.isEmpty()) {
            bindItem(holder, item)
        } else {
            holder.itemView.getTag(2131361798)
        }
    }
}

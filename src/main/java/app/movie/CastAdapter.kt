/*
 * Shows cast entries in a RecyclerView, one card per entry with a name and a profile image.
 * onCreateViewHolder inflates the card layout, looks up its image and text views by id and wraps
 * them in a binding held by a CastViewHolder. onBindViewHolder then fills those views from the
 * entry at the position and loads the image with Glide, using the adapter's shared request options
 * and context.
 */
package app.movie

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import databinding.ImageTextBinding
import com.ixsavio.jsgmea.R
import com.ixsavio.jsgmea.adbs.entity.CastEntity
import views.ViewFinder

class CastAdapter(val context: Context, val items: ArrayList<CastEntity>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Every bind shares these options: images are sized to 500 pixels, show the launcher icon
     * until loaded, and cache only the decoded resource on disk.
     */
    val imageOptions =  RequestOptions().override(500).placeholder(R.mipmap.ic_launcher_round).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
    override fun getItemCount(): Int {
        return items.size
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        try {
            if (holder is CastViewHolder) {
                holder.binding.label.text = item.name
                // Entries with a null or empty profile path make no image request; otherwise the
                // path is appended to a fixed base URL.
                if (!item.profilePath.isNullOrEmpty()) {
                    Glide.with(holder.adapter.context)
                        .load("https://image.tmdb.org/t/p/original" + item.profilePath)
                        .apply(holder.adapter.imageOptions)
                        .transition(DrawableTransitionOptions.withCrossFade(150))
                        .into(holder.binding.image)
                }
            }
        } catch (ex: Exception) {
            // A failure while binding is printed and swallowed, so the list keeps running with
            // that row partly filled.
            ex.printStackTrace()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.cast_list_item, parent, false)
        // If either view is missing, creation throws, and the message carries the resource name of
        // the missing id.
        val image = ViewFinder.findChildViewById(2131362140, view) as AppCompatImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362140))
        val name = ViewFinder.findChildViewById(2131362157, view) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362157))
        return CastViewHolder(
            this,
            ImageTextBinding(26, view as CardView, image, name)
        )
    }
}

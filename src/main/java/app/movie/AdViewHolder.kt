package app.movie

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.internal.ads.jo

/** The movie list's native-ad row: its adapter and its binding (a the row's frame, c the ad item's binding). */
class AdViewHolder(val adapter: MovieAdapter, val binding: jo) : RecyclerView.ViewHolder(binding.a as View)

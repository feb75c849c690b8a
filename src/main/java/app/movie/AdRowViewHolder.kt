package app.movie

import androidx.recyclerview.widget.RecyclerView
import databinding.AdRowBinding

/** The movie list's native-ad row: its adapter and its binding (the row's frame and the ad item's binding). */
class AdRowViewHolder(val adapter: MovieAdapter, val binding: AdRowBinding) : RecyclerView.ViewHolder(binding.root)

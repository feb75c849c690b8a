package app.movie

import androidx.recyclerview.widget.RecyclerView
import databinding.ImageTextBinding

class CastViewHolder(val adapter: CastAdapter, val binding: ImageTextBinding) : RecyclerView.ViewHolder(binding.root)

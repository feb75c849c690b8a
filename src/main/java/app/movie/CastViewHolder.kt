package app.movie

import androidx.recyclerview.widget.RecyclerView
import databinding.TwoViewBinding

class CastViewHolder(val adapter: CastAdapter, val binding: TwoViewBinding) : RecyclerView.ViewHolder(binding.b)

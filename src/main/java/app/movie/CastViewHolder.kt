package app.movie

import androidx.recyclerview.widget.RecyclerView
import com.google.common.reflect.K_2

class CastViewHolder(val adapter: CastAdapter, val binding: K_2) : RecyclerView.ViewHolder(binding.b)

/*
 * A RecyclerView row that keeps its MovieAdapter and shows the root of its MovieItemBinding.
 */
package app.movie

import androidx.recyclerview.widget.RecyclerView
import databinding.MovieItemBinding

class MovieViewHolder(val adapter: MovieAdapter, val binding: MovieItemBinding) : RecyclerView.ViewHolder(binding.root)

package stateview

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

/** The full-width state row of MovieAdapter; [stateView] is the row's container. */
class StateViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    FrameLayout(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
) {
    val stateView: FrameLayout = itemView as FrameLayout
}

package app.movie

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixsavio.jsgmea.R
import footer.FooterStatus
import state.LoadingState
import ui.FooterLoadListener

/**
 * The category list's trailing row: loading, a tap to load more, the end of the list, or a failed
 * load with retry, loading through [listener].
 */
class FooterAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var listener: FooterLoadListener? = null

    // The first page is loading when the row first shows.
    var status = FooterStatus.LOADING
        private set

    private var recyclerView: RecyclerView? = null

    fun setState(state: LoadingState) {
        updateStatus(if (state.endReached) FooterStatus.END else FooterStatus.IDLE)
    }

    // Moving to LOADING starts a load: the page that failed again after FAILED, else the next one.
    fun updateStatus(newStatus: FooterStatus) {
        val previous = status
        status = newStatus
        notifyItemChanged(0)
        if (newStatus == FooterStatus.LOADING && previous != FooterStatus.LOADING) {
            listener?.onLoad(this, previous == FooterStatus.FAILED)
        }
    }

    // Called while the last movie is laid out, so the change is posted after the layout pass.
    fun loadMore() {
        recyclerView?.post {
            if (status == FooterStatus.IDLE) updateStatus(FooterStatus.LOADING)
        }
    }

    fun retry() {
        if (status == FooterStatus.FAILED) updateStatus(FooterStatus.LOADING)
    }

    override fun getItemCount(): Int = 1

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.load_state_footer, parent, false)
        view.findViewById<View>(R.id.footer_load_more).setOnClickListener(ActionClickListener(this, 0))
        view.findViewById<View>(R.id.footer_failed).setOnClickListener(ActionClickListener(this, 1))
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        fun show(id: Int, shown: FooterStatus) {
            view.findViewById<View>(id).visibility = if (status == shown) View.VISIBLE else View.GONE
        }
        show(R.id.footer_loading, FooterStatus.LOADING)
        show(R.id.footer_load_more, FooterStatus.IDLE)
        show(R.id.footer_end, FooterStatus.END)
        show(R.id.footer_failed, FooterStatus.FAILED)
    }
}

package stateview

import android.view.View

object StateRowBinder {
    /** Binds a state row: its state view is shown. */
    @JvmStatic
    fun bind(stateView: View) {
        stateView.visibility = View.VISIBLE
    }
}

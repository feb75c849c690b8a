/*
 * Routes a click to the owning footer adapter: action 0 sets the footer to loading, any other
 * value retries.
 */
package app.movie

import android.view.View
import footer.FooterStatus

class ActionClickListener(val owner: FooterAdapter, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(action) {
            0 -> owner.updateStatus(FooterStatus.LOADING)
            else -> owner.retry()
        }
    }

}

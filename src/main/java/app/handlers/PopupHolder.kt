package app.handlers

import android.view.View
import android.widget.AutoCompleteTextView

/**
 * A drop-down field and the view that marks its popup: the view is shown while the popup is.
 */
class PopupHolder(@JvmField val popup: AutoCompleteTextView, @JvmField val view: View) {

    /** Whether the popup was showing when last checked. */
    @JvmField
    var wasShowing = false

    fun dismissPopup() {
        popup.dismissDropDown()
    }

    fun updateVisibility(showing: Boolean) {
        view.visibility = if (showing) View.VISIBLE else View.INVISIBLE
    }
}

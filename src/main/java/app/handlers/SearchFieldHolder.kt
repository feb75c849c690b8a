package app.handlers

import android.view.View
import android.widget.EditText

/**
 * A search field with its clear button: the button shows while the field has text.
 */
class SearchFieldHolder(@JvmField var searchInput: EditText?, private val clearButton: View) {

    /** Called once the field's text has been cleared: nothing is left to clear. */
    fun onSearchCleared() {
        clearButton.visibility = View.GONE
    }

    /** Shows or hides the field; a shown field takes the focus. */
    fun setSearchVisible(visible: Boolean) {
        val input = searchInput ?: return
        input.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) input.requestFocus()
    }
}

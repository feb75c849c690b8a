package app.viewsupport

import android.view.View
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat

/**
 * Hands a content payload to a view; returns what the view did not consume, or null.
 */
object ViewSupport {

    @JvmStatic
    fun performReceiveContent(view: View, payload: ContentInfoCompat): ContentInfoCompat? =
        ViewCompat.performReceiveContent(view, payload)
}

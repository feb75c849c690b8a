package views

import android.view.View
import android.view.ViewGroup

/**
 * Finds a view by id among the children of a view (the root itself is not matched), as the
 * generated view bindings do; null when the view has no child with that id.
 */
object ViewFinder {
    @JvmStatic
    fun findChildViewById(id: Int, view: View): View? {
        if (view !is ViewGroup) return null
        for (index in 0 until view.childCount) {
            val found = view.getChildAt(index).findViewById<View>(id)
            if (found != null) return found
        }
        return null
    }
}

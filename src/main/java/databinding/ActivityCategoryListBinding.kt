/*
 * Inflates layout activity_category_list and gathers its back button, title, progress bar, loading
 * views and list into one binding. Every child is required, so inflate either returns a complete
 * binding or throws.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.ixsavio.jsgmea.R
import views.ViewFinder

/** View binding of layout activity_category_list. */
class ActivityCategoryListBinding(
    val root: View,
    val backButton: AppCompatImageView,
    val titleView: AppCompatTextView,
    val progressBar: LinearProgressIndicator,
    val loadingLayout: View,
    val loadingText: AppCompatTextView,
    val recyclerView: RecyclerView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityCategoryListBinding {
            // The layout is inflated with no parent and is not attached, so the caller decides
            // where the root goes.
            val root = inflater.inflate(R.layout.activity_category_list, null, false)
            // Looks up one id under root and casts the view to the type the constructor expects. A
            // missing view throws NullPointerException with the resource name of the id.
            fun <T : View> child(id: Int): T {
                @Suppress("UNCHECKED_CAST")
                return ViewFinder.findChildViewById(id, root) as T?
                    ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            }
            // The arguments follow the constructor's order, so a view found for one id fills the
            // matching field.
            return ActivityCategoryListBinding(
                root, child(R.id.back_button), child(R.id.category_title), child(R.id.category_progress),
                child(R.id.loading_layout), child(R.id.loading_text), child(R.id.category_list),
            )
        }
    }
}

package databinding

import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat

/** The category list's movie row (layout movie_list_item). */
class MovieItemBinding(val root: LinearLayoutCompat, val poster: View, val title: View, val rating: View)

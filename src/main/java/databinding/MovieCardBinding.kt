package databinding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

/** The movie card's view binding (card and search-row layouts): root, poster, title and score. */
class MovieCardBinding(
    @JvmField val root: View,
    @JvmField val poster: AppCompatImageView,
    @JvmField val title: AppCompatTextView,
    @JvmField val score: AppCompatTextView,
    @JvmField val kind: Int,
)

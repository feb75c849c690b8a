package databinding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

/** A root with an image and a text label (the about screen's back icon and version text, a cast row's photo and name). */
class ImageTextBinding(
    @JvmField val kind: Int,
    @JvmField val root: View,
    @JvmField val image: AppCompatImageView,
    @JvmField val label: AppCompatTextView,
)

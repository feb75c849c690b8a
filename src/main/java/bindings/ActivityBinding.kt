package bindings

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import binding.AdViewHolder

/** The settings screen's view binding: back button, rate, share and about cards, native-ad item. */
class ActivityBinding(
    val root: LinearLayoutCompat,
    val thirdCard: CardView,
    val imageButton: AppCompatImageView,
    val natItem: AdViewHolder,
    val firstCard: CardView,
    val secondCard: CardView
)

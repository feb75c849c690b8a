package databinding

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView

/** The settings screen's view binding: back button, rate, share and about cards, native-ad item. */
class ActivitySettingBinding(
    val root: LinearLayoutCompat,
    val thirdCard: CardView,
    val imageButton: AppCompatImageView,
    val natItem: NativeAdItemBinding,
    val firstCard: CardView,
    val secondCard: CardView
)

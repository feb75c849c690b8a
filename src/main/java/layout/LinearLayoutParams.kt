package layout

import androidx.appcompat.widget.LinearLayoutCompat

/** Layout params of the rows added to a vertical MediaListLayout. */
typealias LinearLayoutParams = LinearLayoutCompat.LayoutParams

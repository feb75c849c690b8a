package databinding

import android.view.View

/** A three-view binding: b root, c and d its two child views (about screen, cast row). */
class TwoViewBinding(@JvmField val kind: Int, @JvmField val b: View, @JvmField val c: View, @JvmField val d: View)

package databinding

import android.widget.FrameLayout

/** The category list's ad row binding: a the row's root, b the kind, c the native-ad item binding. */
class AdRowBinding(@JvmField val a: FrameLayout, @JvmField val b: Int, @JvmField val c: Any)

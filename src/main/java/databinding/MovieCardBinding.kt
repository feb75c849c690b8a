package databinding

import android.view.View

/** The movie card's view binding: b root, c poster, d title, n score. */
class MovieCardBinding(@JvmField val b: View, @JvmField val c: View, @JvmField val d: View, @JvmField val n: View, @JvmField val kind: Int)

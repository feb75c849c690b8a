package databinding

import android.view.View

/**
 * The details screen's view binding, in the order MovieDetailsActivity builds it: a root, b back
 * button, c backdrop, d cast list, e content, f release date, g overview, h title, i native-ad item
 * binding, j header, k poster, l rating text, m recommendations section, n recommendations list,
 * o rating bar, p videos list, q videos header.
 */
class ActivityMovieDetailsBinding(
    @JvmField val a: View,
    @JvmField val b: View,
    @JvmField val c: View,
    @JvmField val d: View,
    @JvmField val e: View,
    @JvmField val f: View,
    @JvmField val g: View,
    @JvmField val h: View,
    @JvmField val i: Any,
    @JvmField val j: View,
    @JvmField val k: View,
    @JvmField val l: View,
    @JvmField val m: View,
    @JvmField val n: View,
    @JvmField val o: View,
    @JvmField val p: View,
    @JvmField val q: View,
)

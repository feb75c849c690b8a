package com.google.android.gms.internal.ads

import android.view.View

/** The movie card's view binding: b root, c poster, d title, n score. */
class yb(@JvmField val b: View, @JvmField val c: View, @JvmField val d: View, @JvmField val n: View, @JvmField val kind: Int)

/** The search-row movie card is the same binding. */
typealias Sc = yb

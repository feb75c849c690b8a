package com.google.android.gms.internal.ads

import android.widget.FrameLayout

/** The category list's ad row binding: a the row's root, b the kind, c the native-ad item binding. */
class jo(@JvmField val a: FrameLayout, @JvmField val b: Int, @JvmField val c: Any)

package databinding

import android.widget.FrameLayout

/** The category list's ad row binding: the row's root, the kind and the native-ad item binding. */
class AdRowBinding(@JvmField val root: FrameLayout, @JvmField val kind: Int, @JvmField val nativeAdItem: NativeAdItemBinding)

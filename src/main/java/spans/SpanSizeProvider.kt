package spans

import androidx.recyclerview.widget.GridLayoutManager

/**
 * Grid span lookup that gives every position [spanSize] spans unless a subclass decides otherwise;
 * [cacheSpanIndices] turns on the span index cache.
 */
open class SpanSizeProvider(private val spanSize: Int, cacheSpanIndices: Boolean) : GridLayoutManager.SpanSizeLookup() {
    init {
        isSpanIndexCacheEnabled = cacheSpanIndices
    }

    override fun getSpanSize(position: Int): Int = spanSize
}

/*
 * Spaces list items and draws a divider beside them: every item except the last gets a right
 * offset of ten density-scaled pixels, and onDraw paints the divider from the parent's left
 * padding to each child's left edge plus its left margin, spanning the parent's vertical padding.
 * The divider read from the theme's listDivider attribute is replaced in init by a transparent
 * ColorDrawable.
 */
package app.ui.list

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import app.database.AppContextProvider
import androidx.core.content.ContextCompat
import kotlin.math.roundToInt

class ListDividerDecoration(context: Context) : RecyclerView.ItemDecoration() {
    var divider: Drawable? = null
    val spacing: Int

    init {
        val array = context.obtainStyledAttributes(DIVIDER_ATTRS)
        divider = array.getDrawable(0)
        array.recycle()

        // Ten dp in pixels from the app context's density; for example, density 2.75 gives 27.5,
        // which rounds to 28.
        spacing = (AppContextProvider.appContext().getResources().getDisplayMetrics().density * 10.0f).roundToInt()
        divider = ColorDrawable(ContextCompat.getColor(context, android.R.color.transparent))
    }

    override fun getItemOffsets(outRect: Rect, position: Int, parent: RecyclerView) {
        if (position == parent.getAdapter()!!.itemCount - 1) outRect.set(0, 0, 0, 0)
        else outRect.set(0, 0, spacing, 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val padding = parent.paddingTop
        val leftBorder = parent.paddingLeft
        val rightBorder = parent.height - parent.paddingBottom

        // The loop stops one short of childCount, so the last attached child is never visited.
        val childCount = parent.childCount - 1
        for (i in 0..<childCount) {
            val child = parent.getChildAt(i)

            val position = parent.getChildLayoutPosition(child)
            if (position == parent.getLayoutManager()!!.itemCount - 1) continue

            val params = child.layoutParams as RecyclerView.LayoutParams
            val bottomParams = child.left + params.leftMargin

            divider?.apply {
                setBounds(leftBorder, padding, bottomParams, rightBorder)
            }

            divider?.draw(c)
        }
    }

    companion object {
        val DIVIDER_ATTRS: IntArray = intArrayOf(android.R.attr.listDivider)
    }
}

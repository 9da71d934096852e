/*
 * Draws a divider after each visible child of a RecyclerView, using the given drawable or the
 * theme's list divider. The constructor fixes the orientation and the drawable. getItemOffsets
 * reserves the divider's size after each item, and onDraw paints into that gap, so both must use
 * the same dimension.
 */
package app.divider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.zennorex.app.torrent.R
import app.util.DrawableLoader

class DividerItemDecoration
constructor(
    context: Context,
    private val orientation: Int = RecyclerView.VERTICAL,
    @DrawableRes dividerRes: Int = R.drawable.divider_gray
) : RecyclerView.ItemDecoration() {
    // This is read with !! in every method below, so it must resolve to a drawable.
    private val divider: Drawable?

    init {
        // Orientation must be HORIZONTAL or VERTICAL.
        require(orientation == RecyclerView.HORIZONTAL || orientation == RecyclerView.VERTICAL) { "请输入正确的参数！" }
        if (dividerRes != 0) {
            divider = DrawableLoader.getDrawable(context, dividerRes)
        } else {
            // fall back to the theme's list divider
            val attrs = context.obtainStyledAttributes(ATTRS)
            // Index 0 is the only entry in ATTRS, the list divider attribute.
            divider = attrs.getDrawable(0)
            attrs.recycle()
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        itemPosition: Int,
        parent: RecyclerView
    ) {
        if (orientation == RecyclerView.VERTICAL) {
            // Rect's index set takes left, top, right and bottom, so only the bottom offset is
            // set: a 2-pixel-high drawable leaves a 2-pixel gap under each item.
            outRect[0, 0, 0] = divider!!.intrinsicHeight
        } else {
            // A horizontal list reserves the divider's width on each item's right side instead.
            outRect[0, 0, divider!!.intrinsicWidth] = 0
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView) {
        // A vertical list stacks its items, so its dividers are horizontal lines; the method names
        // refer to the line, not the list.
        if (orientation == RecyclerView.VERTICAL) {
            drawHorizontal(c, parent)
        } else {
            drawVertical(c, parent)
        }
    }

    fun drawVertical(c: Canvas, parent: RecyclerView) {
        val top = parent.paddingTop
        val bottom = parent.height - parent.paddingBottom
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // The divider starts past the child's right margin, inside the gap getItemOffsets
            // reserved, and spans the parent's padded height.
            val left = child.right + params.rightMargin
            val right = left + divider!!.intrinsicWidth
            divider.setBounds(left, top, right, bottom)
            divider.draw(c)
        }
    }

    fun drawHorizontal(c: Canvas, parent: RecyclerView) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // The divider starts below the child's bottom margin and spans the parent's padded
            // width.
            val top = child.bottom + params.bottomMargin
            val bottom = top + divider!!.intrinsicHeight
            divider.setBounds(left, top, right, bottom)
            divider.draw(c)
        }
    }

    companion object {
        private val ATTRS = intArrayOf(android.R.attr.listDivider)
    }
}

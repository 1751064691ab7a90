/*
 * Measures and places the visible children in rows, wrapping when the next child's width with
 * margins would pass the available width. onMeasure and onLayout walk the children with the same
 * wrapping rule, so the placed positions fit the measured size. Children need margin layout
 * params, which the generateLayoutParams overrides supply. A click handler is attached to each
 * child and reports that child's index to the one listener.
 */
package elritix.io.component.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

/** Lays its children out left to right, starting a new row where one no longer fits. */
open class FlowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewGroup(context, attrs) {

    fun interface OnItemClickListener {
        fun onItemClick(layout: FlowLayout, view: View, position: Int)
    }

    /** An item click under the name the shared dispatchers implement. */
    interface OnChildClickListener : OnItemClickListener {
        fun onChildClick(flowLayout: FlowLayout?, view: View?, i: Int)

        /**
         * Lets an OnChildClickListener be passed wherever an OnItemClickListener is expected.
         */
        override fun onItemClick(layout: FlowLayout, view: View, position: Int) = onChildClick(layout, view, position)
    }

    private var itemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        itemClickListener = listener
        // Rebinds the existing children; onViewAdded binds children added later.
        for (i in 0 until childCount) bindClick(getChildAt(i))
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        if (itemClickListener != null) bindClick(child)
    }

    private fun bindClick(child: View) {
        // The listener field is read at click time, so a new listener takes effect for children
        // already bound. indexOfChild also counts gone children.
        child.setOnClickListener { v -> itemClickListener?.onItemClick(this, v, indexOfChild(v)) }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        // With no width limit, every child stays on one row.
        val unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
        var x = 0
        var y = 0
        var rowHeight = 0
        var widest = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
            val lp = child.layoutParams as MarginLayoutParams
            val w = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val h = child.measuredHeight + lp.topMargin + lp.bottomMargin
            // The x > 0 test keeps a child wider than the row on a row of its own, with no empty
            // row before it. For example, with 100 px free and widths 40, 40, 40 (heights 20, 30,
            // 10), the third child starts a second row at y = 30. That gives widest 80 and a
            // height of 40 before padding.
            if (!unbounded && x > 0 && x + w > maxWidth) {
                y += rowHeight
                x = 0
                rowHeight = 0
            }
            x += w
            rowHeight = maxOf(rowHeight, h)
            widest = maxOf(widest, x)
        }
        setMeasuredDimension(
            resolveSize(widest + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(y + rowHeight + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxWidth = r - l - paddingLeft - paddingRight
        var x = 0
        var y = 0
        var rowHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            val lp = child.layoutParams as MarginLayoutParams
            val w = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val h = child.measuredHeight + lp.topMargin + lp.bottomMargin
            // Same wrapping as in onMeasure, but against the width the parent actually gave.
            if (x > 0 && x + w > maxWidth) {
                y += rowHeight
                x = 0
                rowHeight = 0
            }
            val left = paddingLeft + x + lp.leftMargin
            val top = paddingTop + y + lp.topMargin
            child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
            x += w
            rowHeight = maxOf(rowHeight, h)
        }
    }

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = MarginLayoutParams(context, attrs)

    override fun generateDefaultLayoutParams(): LayoutParams = MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(p: LayoutParams?): LayoutParams = MarginLayoutParams(p)

    /**
     * When a child is added, params that fail this check are converted by generateLayoutParams(p),
     * so the MarginLayoutParams casts above hold.
     */
    override fun checkLayoutParams(p: LayoutParams?): Boolean = p is MarginLayoutParams
}

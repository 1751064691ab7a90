/*
 * Turns the builder's dp values into pixel offsets for each row of a list.
 */
package gf

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import util.DensityUtils

/** Spacing (dp) around a vertical list: side margins, top and bottom of the list, a gap between rows. */
class SpaceItemDecoration(private val builder: Builder) : RecyclerView.ItemDecoration() {
    class Builder {
        var left = 0
        var right = 0
        var top = 0
        var bottom = 0
        var horizontal = 0
        var verticalGap = 0
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Counts the adapter's items, not the state's.
        val last = (parent.adapter?.itemCount ?: 0) - 1
        outRect.left = DensityUtils.dpToPx(builder.left)
        outRect.right = DensityUtils.dpToPx(builder.right)
        // With 3 rows, top 8 and verticalGap 4, row 0 gets 8 dp above it and rows 1 and 2 get 4
        // dp; only row 2 gets bottom below it.
        outRect.top = DensityUtils.dpToPx(if (position == 0) builder.top else builder.verticalGap)
        outRect.bottom = if (position == last) DensityUtils.dpToPx(builder.bottom) else 0
    }
}

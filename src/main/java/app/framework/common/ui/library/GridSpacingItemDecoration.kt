/*
 * Offsets grid cells so that every column keeps an equal width, with 19 dp outer edges, 19 dp gaps
 * between columns and 12 dp below each cell. When hasHeader is set, position 0 gets no offset and
 * columns are counted from position 1.
 */
package app.framework.common.ui.library

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import util.DensityUtils

class GridSpacingItemDecoration : RecyclerView.ItemDecoration() {
    var hasHeader = false

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val layoutManager = parent.layoutManager
        if (layoutManager is GridLayoutManager) {
            val spanCount = layoutManager.spanCount  // 每行的列数
            val position = parent.getChildAdapterPosition(view)

            if (position == 0 && hasHeader) {
                return
            }
            val columnIndex = if (hasHeader) (position - 1) % spanCount else position % spanCount

            val space = DensityUtils.dpToPx(19.0f)
            val edge = DensityUtils.dpToPx(19.0f)
            val column = columnIndex.toFloat()
            val total = (spanCount - 1) * space + 2 * edge
            // With 3 columns and S standing for 19 dp, total is 4S. Columns 0, 1 and 2 get left
            // offsets of S, 2S/3 and S/3 and right offsets of S/3, 2S/3 and S, so each cell gives
            // up 4S/3 and every inner gap is S.
            outRect.left = ((space - total / spanCount) * column + edge).toInt()
            outRect.right = ((columnIndex + 1) * total / spanCount - column * space - edge).toInt()
            outRect.bottom = DensityUtils.dpToPx(12.0f).toInt()
        }
    }
}

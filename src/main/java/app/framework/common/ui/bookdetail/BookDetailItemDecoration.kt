/*
 * Gives full-width rows an 8dp gap below and splits the same gap around the cells of a grid.
 */
package app.framework.common.ui.bookdetail

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import util.DensityUtils

/** Space around the detail rows, and between the books of a recommendation grid. */
class BookDetailItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val space = DensityUtils.dpToPx(8f).toInt()
        val params = view.layoutParams as? GridLayoutManager.LayoutParams
        val manager = parent.layoutManager as? GridLayoutManager
        // Views without grid params, or spanning every column, count as full rows.
        if (params == null || manager == null || params.spanSize == manager.spanCount) {
            outRect.set(0, 0, 0, space)
            return
        }
        // Each side gets half the space, so two neighbouring cells end up 4dp + 4dp = 8dp apart.
        outRect.set(space / 2, 0, space / 2, space)
    }
}

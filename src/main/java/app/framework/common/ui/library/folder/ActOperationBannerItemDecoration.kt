/*
 * Adds the same 6 dp gap on all four sides of every item. Neighbouring items end up 12 dp apart,
 * and the outer edges get 6 dp.
 */
package app.framework.common.ui.library.folder

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import util.DensityUtils

/** Spaces the books of the open folder's grid evenly. */
class ActOperationBannerItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Converted to pixels for the current density on each call. For example, 6 dp is 18 px at
        // density 3.
        val space = DensityUtils.dpToPx(6.0f).toInt()
        outRect.set(space, space, space, space)
    }
}

/*
 * Adds spacing around each list row: every row gets 15dp on the left and right and 5dp below, and
 * only the first row gets 10dp above, so each gap between rows is the 5dp bottom margin.
 */
package app.framework.common.ui.payment.premium

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import util.DensityUtils

class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val itemViewLR = DensityUtils.dpToPx(15)
        when (parent.getChildAdapterPosition(view)) {
            0 -> outRect.top = DensityUtils.dpToPx(10)
            else -> outRect.top = 0
        }
        outRect.left = itemViewLR
        outRect.right = itemViewLR
        outRect.bottom = DensityUtils.dpToPx(5)
    }
}

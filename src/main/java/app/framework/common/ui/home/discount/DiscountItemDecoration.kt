package app.framework.common.ui.home.discount

import android.graphics.Rect
import util.DensityUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DiscountItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Top space is added only to the first item. Between other items the gap comes from bottom
        // space alone, so it stays one step of 14, not 28.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = DensityUtils.dpToPx(14)
        }
        outRect.bottom = DensityUtils.dpToPx(14)
        outRect.left = DensityUtils.dpToPx(20)
        outRect.right = DensityUtils.dpToPx(20)
    }
}

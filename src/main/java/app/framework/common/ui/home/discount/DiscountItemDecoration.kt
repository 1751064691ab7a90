package app.framework.common.ui.home.discount

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import group.deny.goodbook.common.config.ErrorMapper

class DiscountItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Top space is added only where N gives 0. Between other items the gap comes from bottom
        // space alone, so it stays one step of 14, not 28.
        if (RecyclerView.N(view) == 0) {
            outRect.top = ErrorMapper.dp(14)
        }
        outRect.bottom = ErrorMapper.dp(14)
        outRect.left = ErrorMapper.dp(20)
        outRect.right = ErrorMapper.dp(20)
    }
}

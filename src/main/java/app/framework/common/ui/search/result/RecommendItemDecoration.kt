package app.framework.common.ui.search.result

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import util.DensityUtils

/** Spaces the recommended covers of the empty result grid: 6dp each side, 12dp below. */
class RecommendItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(DensityUtils.dpToPx(6), 0, DensityUtils.dpToPx(6), DensityUtils.dpToPx(12))
    }
}

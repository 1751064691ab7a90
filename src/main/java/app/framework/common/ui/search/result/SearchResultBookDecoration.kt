package app.framework.common.ui.search.result

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import util.DensityUtils

/** Spaces the result rows: 16dp on each side and between rows. */
class SearchResultBookDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(DensityUtils.dpToPx(16), 0, DensityUtils.dpToPx(16), DensityUtils.dpToPx(16))
    }
}

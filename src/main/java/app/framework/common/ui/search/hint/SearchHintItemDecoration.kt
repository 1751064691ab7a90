/*
 * Gives every RecyclerView item 16 dp of bottom spacing and 20 dp of left spacing, converted to
 * pixels by DensityUtils, while top and right stay zero from the super call.
 */
package app.framework.common.ui.search.hint

import android.graphics.Rect
import util.DensityUtils
import android.view.View

import androidx.recyclerview.widget.RecyclerView


class SearchHintItemDecoration : RecyclerView.ItemDecoration() {
  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    super.getItemOffsets(outRect, view, parent, state)
    outRect.bottom = DensityUtils.dpToPx(16)
    outRect.left = DensityUtils.dpToPx(20)
  }
}

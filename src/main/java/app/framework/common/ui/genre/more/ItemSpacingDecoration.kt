/*
 * Adds 20dp spacing on the left and right and 14dp at the bottom of every list item. The first
 * item also gets 14dp at the top, but only while the fragment's filter group is not visible.
 */
package app.framework.common.ui.genre.more

import android.graphics.Rect
import util.DensityUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.GenreListBinding

class ItemSpacingDecoration(val fragment: GenreMoreFragment) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        if (parent.getChildAdapterPosition(view) == 0 && (fragment.binding as GenreListBinding).filterGroup.visibility != View.VISIBLE) {
            outRect.top = DensityUtils.dpToPx(14)
        }
        outRect.bottom = DensityUtils.dpToPx(14)
        outRect.left = DensityUtils.dpToPx(20)
        outRect.right = DensityUtils.dpToPx(20)
    }
}

/*
 * Adds spacing around each activity card in the RecyclerView: a 20dp inset on the left and right,
 * 12dp below each card, and 20dp above the first card only.
 */
package app.framework.common.ui.activitycenter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import util.DensityUtils

class ActivityCenterSpacingDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // getChildAdapterPosition can return NO_POSITION (-1) for a view being removed, so such a
        // view gets no top inset.
        val position: Int = parent.getChildAdapterPosition(view)
        val top = DensityUtils.dpToPx(20)
        val normal = DensityUtils.dpToPx(12)
        if (position == 0) {
            outRect.top = top
        }
        outRect.bottom = normal
        // The sides reuse the 20dp value named top, not the 12dp normal value.
        outRect.left = top
        outRect.right = top
    }

}

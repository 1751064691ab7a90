/*
 * Gives every RecyclerView item 8 dp of space on its left and right, so neighbouring items end up
 * 16 dp apart.
 */
package app.framework.common.view.actiondialog

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import util.DensityUtils

class SpacingItemDecoration : RecyclerView.ItemDecoration() {


    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {

        super.getItemOffsets(outRect, view, parent, state)
        // The value is converted on every call, and the top and bottom offsets stay at zero from
        // the superclass call.
        val spacing8 = DensityUtils.dpToPx(8)
        outRect.right = spacing8
        outRect.left = spacing8
    }

}

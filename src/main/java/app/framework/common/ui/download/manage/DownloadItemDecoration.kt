/*
 * Spaces the download list's items by setting the bottom and right offsets to 20 dp converted to
 * pixels, after the base offsets are applied; top and left keep the base values.
 */
package app.framework.common.ui.download.manage

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import util.DensityUtils

class DownloadItemDecoration :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        rect: Rect, view: View,
        parent: RecyclerView, state: RecyclerView.State
    ) {
        super.getItemOffsets(
            rect,
            view,
            parent,
            state
        )
        val spacing = DensityUtils.dpToPx(20)
        rect.bottom = spacing
        rect.right = spacing
    }
}

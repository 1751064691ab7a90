/*
 * Adds spacing below each message row in a RecyclerView.
 */
package com.belvenix.app.ui.message

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A small gap under every message row. */
class MessageItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Eight dp in pixels, truncated: density 1.5 gives 12.
        outRect.bottom = (8 * view.resources.displayMetrics.density).toInt()
    }
}

package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spaces rows apart by [top] px above each row, and leaves [bottom] px below the last one. */
class SpaceItemDecoration(private val top: Int, private val bottom: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.top = top
        outRect.bottom = if (position == state.itemCount - 1) bottom else 0
    }
}

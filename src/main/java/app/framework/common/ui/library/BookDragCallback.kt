/*
 * Lets the user reorder shelf items by dragging in any direction, with swiping turned off. Each
 * move is applied to the adapter at once, while the callback records where the drag began and
 * where it last landed. On release it undoes the lift animation and, if the net position changed,
 * passes the start, end and sortOrder to the listener.
 */
package app.framework.common.ui.library

import android.animation.ObjectAnimator
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.book.model.BookExtension

class BookDragCallback(
    private val adapter: BaseQuickAdapter<BookExtension, BaseViewHolder>,
    private val listener: OnBookDragListener
) : ItemTouchHelper.Callback() {

    private var dragStartPosition: Int = 0
    private var dragEndPosition: Int = 0
    /**
     * Set by onSelectedChanged and cleared by the first onMove of a drag, so the start position is
     * captured only once per drag.
     */
    private var dragState: Int = 0
    private var draggedView: View? = null
    /**
     * Set from outside and handed unchanged to onItemDragged.
     */
    var sortOrder: String = ""

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        return makeMovementFlags(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
            0
        )
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val from = viewHolder.adapterPosition
        val to = target.adapterPosition

        // Only these two adapter types reorder their data; with any other adapter the move is
        // still reported as done.
        when (adapter) {
            is LibrarySelectAdapter -> adapter.moveItem(from, to)
            is LibraryFolderBookAdapter -> adapter.moveItem(from, to)
        }

        // Example: moves 2→3, 3→4, 4→5 leave start 2 and end 5, while moves 2→3 then 3→2 leave
        // both at 2, so no reorder is reported.
        if (dragState == ItemTouchHelper.ACTION_STATE_DRAG) {
            dragStartPosition = from
            dragState = 0
        }
        dragEndPosition = to
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        dragState = actionState
        // The picked-up view grows to 105% and shifts down 10 px over 200 ms.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
            draggedView = viewHolder.itemView
            ObjectAnimator.ofFloat(draggedView, View.SCALE_X, 1.0f, 1.05f)
                .apply {
                    duration = 200
                    start()
                }
            ObjectAnimator.ofFloat(draggedView, View.SCALE_Y, 1.0f, 1.05f)
                .apply {
                    duration = 200
                    start()
                }
            ObjectAnimator.ofFloat(draggedView, View.TRANSLATION_Y, 0f, 10f)
                .apply {
                    duration = 200
                    start()
                }
            listener.onDragStarted()
        } else if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
            // Runs only once a drag has stored draggedView. Scale returns to 1 and the offset to
            // 0, and the counters are reset so the next drag starts fresh.
            draggedView?.let {
                ObjectAnimator.ofFloat(it, View.SCALE_X, 1.0f, 1.0f)
                    .apply {
                        duration = 200
                        start()
                    }
                ObjectAnimator.ofFloat(draggedView, View.SCALE_Y, 1.0f, 1.0f)
                    .apply {
                        duration = 200
                        start()
                    }
                ObjectAnimator.ofFloat(draggedView, View.TRANSLATION_Y, 0f, 0f)
                    .apply {
                        duration = 200
                        start()
                    }
                listener.onDragStarted()
                if (dragStartPosition != dragEndPosition) {
                    listener.onItemDragged(dragStartPosition, dragEndPosition, sortOrder)
                }
                dragStartPosition = 0
                dragEndPosition = 0
                dragState = 0
            }
        }
    }


}

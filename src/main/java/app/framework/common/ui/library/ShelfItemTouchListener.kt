/*
 * Turns touch events on a RecyclerView into adapter positions. A gesture detector, built lazily,
 * sees every intercepted event. On a tap or on a long press, whichever was chosen at construction,
 * it finds the child view under the finger and passes that child's adapter position to the
 * subclass's onItem. The listener only watches events and never takes them over.
 */
package app.framework.common.ui.library

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/** Hands a tap, or with [longPress] a long press, on an item of a shelf list to [onItem]. */
abstract class ShelfItemTouchListener(private val longPress: Boolean) : RecyclerView.SimpleOnItemTouchListener() {
    /**
     * Created on the first intercepted event because it needs the RecyclerView's context. Later
     * events reuse it, so its callbacks keep the RecyclerView captured on that first call.
     */
    private var detector: GestureDetector? = null

    abstract fun onItem(position: Int)

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        val d = detector ?: GestureDetector(rv.context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(ev: MotionEvent): Boolean {
                if (!longPress) hit(rv, ev)
                return false
            }

            override fun onLongPress(ev: MotionEvent) {
                if (longPress) hit(rv, ev)
            }
        }).also { detector = it }
        d.onTouchEvent(e)
        // Always false, so the list keeps scrolling and its children still receive the touch. The
        // detector only observes.
        return false
    }

    private fun hit(rv: RecyclerView, ev: MotionEvent) {
        // A touch that lands between items or outside them finds no child and is ignored.
        val child = rv.findChildViewUnder(ev.x, ev.y) ?: return
        val position = rv.getChildAdapterPosition(child)
        // NO_POSITION comes back, for example, while the item is being removed or the adapter has
        // pending updates. Such hits are dropped instead of reporting a stale position.
        if (position != RecyclerView.NO_POSITION) onItem(position)
    }
}

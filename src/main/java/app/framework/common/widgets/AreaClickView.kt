/*
 * Turns touches on the image into area events for its Listener, once setClickArea has supplied
 * one. A press inside the click area reports onAreaPressed. A release reports onAreaClosed or
 * onAreaClicked, depending on which area it falls in.
 */
package app.framework.common.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image whose taps count only inside two areas, given as fractions of its size (left, top,
 * right, bottom): one that acts and one that closes.
 */
class AreaClickView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {

    interface Listener {
        fun onAreaClicked()
        fun onAreaPressed()
        fun onAreaClosed()
    }

    private var listener: Listener? = null
    private var clickArea = FloatArray(0)
    private var closeArea = FloatArray(0)

    fun setClickArea(listener: Listener, clickArea: FloatArray, closeArea: FloatArray) {
        this.listener = listener
        this.clickArea = clickArea
        this.closeArea = closeArea
    }

    private fun FloatArray.holds(event: MotionEvent): Boolean {
        // Fewer than four values, or an unmeasured view, matches nothing, so the empty default
        // arrays never match.
        if (size < 4 || width == 0 || height == 0) return false
        val x = event.x / width
        // Example: on a 200 by 100 view, a touch at (50, 80) gives (0.25, 0.8), which lies inside
        // [0, 0.5, 0.5, 1].
        val y = event.y / height
        return x >= this[0] && y >= this[1] && x <= this[2] && y <= this[3]
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Without a listener, touches get the normal image view handling.
        val listener = listener ?: return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> if (clickArea.holds(event)) listener.onAreaPressed()
            MotionEvent.ACTION_UP -> when {
                // Close is tested first, so a release where the two areas overlap closes rather
                // than acts.
                closeArea.holds(event) -> listener.onAreaClosed()
                clickArea.holds(event) -> listener.onAreaClicked()
            }
        }
        // Every event is consumed once a listener is set, so the release that follows a press
        // always arrives here.
        return true
    }
}

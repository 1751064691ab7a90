/*
 * A touch seek bar whose progress snaps to whole steps from 1 to progressMax. stepX maps a step to
 * its x position, onDraw uses it for the line, the dots and the thumb, and onTouchEvent inverts it
 * to pick the nearest step. The progress setter clamps the value, redraws and tells the listener
 * only when the step changes.
 */
package app.framework.common.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.roundToInt

/** A seek bar of [progressMax] steps (1..progressMax) drawn as a line with a dot per step. */
class SegmentSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var progressMax = 7
    private var listener: ((Int) -> Unit)? = null
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.GRAY; strokeWidth = 4f }
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY }
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    var progress = 1
        set(value) {
            val step = value.coerceIn(1, progressMax)
            // An unchanged step returns early, so dragging within one step fires the listener only
            // once.
            if (step == field) return
            field = step
            invalidate()
            listener?.invoke(step)
        }

    fun setOnSeekListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    fun setColors(lineColor: Int, dotColor: Int, thumbColor: Int) {
        linePaint.color = lineColor
        dotPaint.color = dotColor
        thumbPaint.color = thumbColor
        invalidate()
    }

    private fun stepX(step: Int): Float {
        val radius = height / 2f
        // The first and last dots sit one radius in from the edges, and coerceAtLeast avoids
        // dividing by zero when progressMax is 1. Example: with width 400, height 40 and
        // progressMax 7, step 4 is at 20 + 360 * 3 / 6 = 200.
        return radius + (width - 2 * radius) * (step - 1) / (progressMax - 1).coerceAtLeast(1)
    }

    override fun onDraw(canvas: Canvas) {
        val y = height / 2f
        canvas.drawLine(stepX(1), y, stepX(progressMax), y, linePaint)
        for (step in 1..progressMax) canvas.drawCircle(stepX(step), y, height / 8f, dotPaint)
        canvas.drawCircle(stepX(progress), y, height / 2.5f, thumbPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE || event.action == MotionEvent.ACTION_UP) {
            val span = (stepX(progressMax) - stepX(1)).coerceAtLeast(1f)
            // Rounds to the nearest step and lets the setter clamp. On that same bar, a touch at x
            // = 260 gives 240 / 360 * 6 = 4, so progress becomes 5.
            progress = 1 + ((event.x - stepX(1)) / span * (progressMax - 1)).roundToInt()
        }
        // Consuming every event keeps the rest of the gesture, its move and up events, coming
        // here.
        return true
    }
}

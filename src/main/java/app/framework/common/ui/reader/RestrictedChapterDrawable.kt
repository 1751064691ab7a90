/*
 * Draws a fixed grey notice of two lines inside its bounds. Text metrics are measured once from a
 * 14dp paint, and the same metrics drive both draw and the intrinsic height.
 */
package app.framework.common.ui.reader

import android.graphics.Canvas
import util.DensityUtils
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.TextPaint

/**
 * Draws a two-line notice for a restricted chapter, centred horizontally.
 */
class RestrictedChapterDrawable : Drawable() {

    private val title = "Sorry, this chapter has been restricted"
    private val message = "due to its illegal content."

    private val paint =
            TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
                color = Color.parseColor("#888888")
                textSize = DensityUtils.dpToPx(14f)
                isLinearText = true
            }

    /**
     * The bounds are measured once at construction, so draw does no text measuring.
     */
    private val titleBounds = Rect().apply { paint.getTextBounds(title, 0, title.length, this) }

    private val messageBounds = Rect().apply { paint.getTextBounds(message, 0, message.length, this) }

    override fun draw(canvas: Canvas) {
        // titleBounds.top is negative (the ascent), so subtracting it puts the text's top edge on
        // bounds.top. For example, a top of 100 and an ascent of -13 give a baseline of 113.
        canvas.drawText(title, bounds.left + (bounds.width() - titleBounds.width()) / 2f, (bounds.top - titleBounds.top).toFloat(), paint)
        // The message starts 20 px below the title's height and uses the same ascent offset.
        canvas.drawText(message, bounds.left + (bounds.width() - messageBounds.width()) / 2f, (bounds.top + titleBounds.height() + 20 - messageBounds.top).toFloat(), paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        // Invalidating makes the new alpha show on the next frame.
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    /**
     * The width follows the current bounds, so it is 0 until bounds are set.
     */
    override fun getIntrinsicWidth(): Int = bounds.width()

    /**
     * This matches the layout in draw: both line heights plus the 20 px gap.
     */
    override fun getIntrinsicHeight(): Int = titleBounds.height() + messageBounds.height() + 20

}

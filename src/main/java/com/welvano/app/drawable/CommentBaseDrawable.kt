/*
 * Paints the solid colour background, then draws count as centred text scaled to the bounds'
 * height.
 */
package com.welvano.app.drawable

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable

/** A paragraph's comment badge showing [count]. */
class CommentBaseDrawable(color: Int = Color.LTGRAY, textColor: Int = Color.DKGRAY) : ColorDrawable(color) {
    var count = 0
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = textColor; textAlign = Paint.Align.CENTER }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        val b = bounds
        // The text size is 60% of the badge height, so a 20px-tall badge gets 12px text.
        textPaint.textSize = b.height() * 0.6f
        // Subtracting half of ascent plus descent centres the glyphs vertically on the bounds'
        // centre rather than sitting them on the baseline.
        canvas.drawText(count.toString(), b.exactCenterX(), b.exactCenterY() - (textPaint.ascent() + textPaint.descent()) / 2, textPaint)
    }
}

// Stand-in for MagicIndicator's LinePagerIndicator (not served): a rounded line under the selected title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator

class LinePagerIndicator(context: Context) : View(context) {
    var mode = MODE_MATCH_EDGE
    var lineHeight = 0f
    var lineWidth = 0f
    var roundRadius = 0f
    var yOffset = 0f
    /**
     * The interpolators are kept but never read here.
     */
    var startInterpolator: Interpolator = LinearInterpolator()
    var endInterpolator: Interpolator = LinearInterpolator()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    fun setColors(vararg colors: Int) {
        // Only the first colour is used; the library blends between the given colours as pages
        // scroll.
        paint.color = colors.first()
    }

    /** Puts the line under the title that spans [left, right]. */
    fun select(left: Int, right: Int) {
        val width = if (mode == MODE_EXACTLY) lineWidth else (right - left).toFloat()
        val center = (left + right) / 2f
        rect.set(center - width / 2, height - lineHeight - yOffset, center + width / 2, height - yOffset)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) = canvas.drawRoundRect(rect, roundRadius, roundRadius, paint)

    companion object {
        const val MODE_MATCH_EDGE = 0
        const val MODE_EXACTLY = 2
    }
}

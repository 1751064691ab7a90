/*
 * Wraps an optional drawable. Each draw fills the bounds with a transparent paint and zero corner
 * radii, then gives the wrapped drawable the same bounds and draws it on top.
 */
package app.drawable

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

class RoundCornerDrawable : Drawable {
    val drawable: Drawable?
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#00000000")
        style = Paint.Style.FILL
    }

    constructor(drawable: Drawable?) {
        this.drawable = drawable
    }

    override fun draw( canvas: Canvas) {
        canvas.drawRoundRect(RectF(bounds),0f,0f, paint)
        drawable?.setBounds(bounds.left,bounds.top,bounds.right,bounds.bottom)
        drawable?.draw(canvas)
    }

    /**
     * Alpha and the color filter change only the background paint, never the wrapped drawable.
     */
    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}

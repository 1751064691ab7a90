/*
 * Draws a battery shape from the bounds: an outlined body, a filled terminal on the right and an
 * inner fill sized by percent.
 */
package com.welvano.app.drawable

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.ShapeDrawable

/** A battery outline filled to [percent], in [paint]'s colour. */
class BatteryDrawable : ShapeDrawable() {
    var percent = 100

    override fun draw(canvas: Canvas) {
        val b = bounds
        // The terminal takes a tenth of the width, so bounds 100px wide leave the body ending 10px
        // short of the right edge.
        val head = b.width() / 10f
        val body = b.right - head
        paint.style = Paint.Style.STROKE
        canvas.drawRect(b.left.toFloat(), b.top.toFloat(), body, b.bottom.toFloat(), paint)
        paint.style = Paint.Style.FILL
        canvas.drawRect(body, b.top + b.height() / 3f, b.right.toFloat(), b.bottom - b.height() / 3f, paint)
        // The fill is inset by 2px on each side; for a 90px body at 50%, the fill is (90 - 4) *
        // 0.5 = 43px wide.
        canvas.drawRect(b.left + 2f, b.top + 2f, b.left + 2f + (body - b.left - 4f) * percent / 100f, b.bottom - 2f, paint)
    }
}

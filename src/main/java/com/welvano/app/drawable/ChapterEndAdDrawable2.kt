package com.welvano.app.drawable

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import util.DensityUtils

/** The ad space below a chapter's last line. */
class ChapterEndAdDrawable2(color: Int = Color.LTGRAY) : ColorDrawable(color) {
    fun height() = DensityUtils.dpToPx(60)
    fun drawAd(canvas: Canvas) = draw(canvas)
}

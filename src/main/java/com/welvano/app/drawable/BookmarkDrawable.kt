package com.welvano.app.drawable

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import util.DensityUtils

/** The bookmark ribbon at a bookmarked page's top end corner. */
class BookmarkDrawable(color: Int = Color.RED) : ColorDrawable(color) {
    fun width() = DensityUtils.dpToPx(14)
    fun height() = DensityUtils.dpToPx(24)
    fun marginEnd() = DensityUtils.dpToPx(16)
    fun marginTop() = 0
    fun drawBookmark(canvas: Canvas) = draw(canvas)
}

package com.welvano.app.drawable

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import util.DensityUtils

/** Covers the text of a chapter the reader has shielded. */
class ShieldDrawable : ColorDrawable(Color.GRAY) {
    override fun getIntrinsicHeight() = DensityUtils.dpToPx(120)
}

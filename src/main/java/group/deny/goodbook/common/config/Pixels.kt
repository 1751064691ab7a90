package group.deny.goodbook.common.config

import util.DensityUtils

/** This many dp, in pixels. */
fun Int.toPixel(): Int = DensityUtils.dpToPx(this)

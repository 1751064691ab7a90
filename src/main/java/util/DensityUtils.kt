/*
 * Converts dp to pixels by the system density; the Int version rounds to nearest.
 */
package util

import android.content.res.Resources

object DensityUtils {

    @JvmStatic
    fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

    @JvmStatic
    fun dpToPx(dp: Int): Int = (dpToPx(dp.toFloat()) + 0.5f).toInt()
}

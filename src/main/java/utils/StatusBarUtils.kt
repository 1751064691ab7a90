package utils

import android.content.res.Resources
import android.view.Window
import androidx.core.view.WindowCompat

object StatusBarUtils {

    /** The system status bar height in pixels, 0 where the system names none. */
    @JvmStatic
    fun getStatusBarHeight(): Int {
        val resources = Resources.getSystem()
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    /** Dark status bar icons over a light page when [light] is true. */
    @JvmStatic
    fun setStatusBarMode(window: Window, light: Boolean) {
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = light
    }
}

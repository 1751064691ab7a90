/*
 * Global-layout callback that caps a CenterDialog's window height once its content grows past 80%
 * of the screen.
 */
package app.framework.common.view.actiondialog

import android.view.ViewTreeObserver

class DialogHeightListener(private val dialog: CenterDialog) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        dialog.apply {
            // 内容超过屏幕高度的 80% 时限制窗口高度
            val maxHeight = (context.resources.displayMetrics.heightPixels * 0.8).toInt()
            // On a screen 2000 px tall the cap is 1600. lastHeight stops the same cap being
            // applied on every later layout pass, and nothing here raises the height again.
            if (contentView.height > maxHeight && lastHeight != maxHeight) {
                lastHeight = maxHeight
                applyWindowSize(height = maxHeight)
            }
        }

    }
}

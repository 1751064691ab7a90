/*
 * Hides the reader's top and bottom panels and its settings view when run, reading each view from
 * the fragment's current binding.
 */
package app.framework.common.ui.reader_group

import android.view.View

class ToolbarHideTask(val fragment: WelvaNoFragment, val view: View) :
    Runnable {
  override fun run() {
    // Each panel moves by its own height, the top one up and the bottom one down; a 120-pixel top
    // panel ends at translationY -120.
    WelvaNoFragment.getBinding(fragment).topPanel.translationY = -WelvaNoFragment.getBinding(fragment).topPanel.height.toFloat()
    WelvaNoFragment.getBinding(fragment).readerBottomPanel.translationY = WelvaNoFragment.getBinding(fragment).readerBottomPanel.height.toFloat()
    WelvaNoFragment.getBinding(fragment).topPanel.visibility = View.GONE
    WelvaNoFragment.getBinding(fragment).readerBottomPanel.visibility = View.GONE
    WelvaNoFragment.getBinding(fragment).readerSettingView.visibility = View.GONE
  }
}

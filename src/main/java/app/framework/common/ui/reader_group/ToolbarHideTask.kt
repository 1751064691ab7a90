package app.framework.common.ui.reader_group

import android.view.View

class ToolbarHideTask(val fragment: WelvaNoFragment, val view: View) :
    Runnable {
  override fun run() {
    WelvaNoFragment.getBinding(fragment).H.translationY = -WelvaNoFragment.getBinding(fragment).H.height.toFloat()
    WelvaNoFragment.getBinding(fragment).o.translationY = WelvaNoFragment.getBinding(fragment).o.height.toFloat()
    WelvaNoFragment.getBinding(fragment).H.visibility = View.GONE
    WelvaNoFragment.getBinding(fragment).o.visibility = View.GONE
    WelvaNoFragment.getBinding(fragment).A.visibility = View.GONE
  }
}

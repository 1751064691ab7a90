/*
 * Forwards a tap on the reader's menu area to the fragment's q0 call.
 */
package app.framework.common.ui.reader_group

import com.welvano.app.view.ReaderView

class ReaderClickListener(val fragment: WelvaNoFragment) :
    ReaderView.MenuAreaClickListener {
  override fun onClick() {
    val companion = WelvaNoFragment.Companion
    fragment.q0()
  }
}

/*
 * Reacts to layer callbacks on the reader: a does nothing, while b clears any text selection on
 * the current page and then redraws that page.
 */
package app.framework.common.ui.reader_group

class ReaderLayerListener(val fragment: WelvaNoFragment) :
    per.goweii.anylayer.d_2.d_3 {
  override fun a(layer: per.goweii.anylayer.d_2) {}

  override fun b(layer: per.goweii.anylayer.d_2) {
    val readerView = WelvaNoFragment.getBinding(fragment).readerPageView
    val pageView = readerView.currentPageView
    if (pageView != null) {
      pageView.clearSelection()
    }
    readerView.refreshCurrentPage()
  }
}

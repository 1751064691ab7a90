package app.framework.common.ui.reader_group

class ReaderLayerListener(val fragment: WelvaNoFragment) :
    per.goweii.anylayer.d_2.d_3 {
  override fun a(layer: per.goweii.anylayer.d_2) {}

  override fun b(layer: per.goweii.anylayer.d_2) {
    val readerView = WelvaNoFragment.getBinding(fragment).z
    val pageView = readerView.v
    if (pageView != null) {
      pageView.D = -1
    }
    readerView.q()
  }
}

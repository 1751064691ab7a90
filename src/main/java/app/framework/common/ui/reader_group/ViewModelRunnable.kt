package app.framework.common.ui.reader_group

class ViewModelRunnable(val viewModel: BookReaderViewModel, val value: Int) :
  pd.a_2 {
  override fun run() {
    viewModel.u(value)
  }
}

/*
 * When run, passes the stored integer to the view model's removeBookmark.
 */
package app.framework.common.ui.reader_group

import app.framework.common.ui.reader.BookReaderViewModel
class ViewModelRunnable(val viewModel: BookReaderViewModel, val value: Int) :
  pd.a_2 {
  override fun run() {
    viewModel.removeBookmark(value)
  }
}

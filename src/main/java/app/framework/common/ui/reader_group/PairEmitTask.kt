/*
 * When run, pushes the stored bookId paired with true into the view model's bookIdSubject.
 */
package app.framework.common.ui.reader_group

import app.framework.common.ui.reader.BookReaderViewModel
import pd.a_2

class PairEmitTask(val bookViewModel: BookReaderViewModel, val bookId: Int): a_2 {

    override fun run() = bookViewModel.bookIdSubject.onNext(Pair(bookId, true))

}

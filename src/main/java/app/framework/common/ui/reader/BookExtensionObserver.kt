/*
 * Publishes only whether the received book extension list is empty; the items themselves are
 * discarded, and an empty list posts true.
 */
package app.framework.common.ui.reader

import app.book.model.BookExtension2

internal class BookExtensionObserver(
    private val viewModel: BookReaderViewModel,
) : (List<BookExtension2>) -> Unit {
    override fun invoke(list: List<BookExtension2>) {
        viewModel._bookExtensionEmpty.postValue(list.isEmpty())
    }
}

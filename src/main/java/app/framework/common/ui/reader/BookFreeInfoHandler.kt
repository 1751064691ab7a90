/*
 * Stores the received free-reading info in _bookFreeInfo by assigning its value directly.
 */
package app.framework.common.ui.reader

import app.book.model.BookFreeInfo

internal class BookFreeInfoHandler(
    private val viewModel: BookReaderViewModel,
) : (BookFreeInfo) -> Unit {
    override fun invoke(it: BookFreeInfo) {
        viewModel._bookFreeInfo.value = it
    }
}

package app.framework.common.ui.reader

import app.book.model.BookExtension

internal class BookExtensionObserver(
    private val viewModel: BookReaderViewModel,
) : (List<BookExtension>) -> Unit {
    override fun invoke(list: List<BookExtension>) {
        // Only emptiness is published; the list contents are not exposed.
        viewModel._bookExtensionEmpty.postValue(list.isEmpty())
    }
}

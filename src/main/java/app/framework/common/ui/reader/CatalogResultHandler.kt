/*
 * Forwards each catalog resource, Success or Error, unchanged to _chapters through postValue.
 */
package app.framework.common.ui.reader

import app.book.model.BookChapter
import resource.Resource

internal class CatalogResultHandler(
    private val viewModel: BookReaderViewModel,
) : (Resource<List<BookChapter>>) -> Unit {
    override fun invoke(it: Resource<List<BookChapter>>) {
        viewModel._chapters.postValue(it)
    }
}

/*
 * Turns a page result into a Resource. A negative offset, with a null offset counting as 0, gives
 * Empty with no data, and any other offset gives Success with the result.
 */
package app.framework.common.ui.genre.more

import app.bookstore.model.SearchBook
import app.book.model.BookListResult
import resource.Resource
import resource.ResourceStatus

object MoreResultMapper : (BookListResult<SearchBook>) -> Resource<BookListResult<SearchBook>> {
    override fun invoke(result: BookListResult<SearchBook>): Resource<BookListResult<SearchBook>> =
        when {
            (result.offset ?: 0) < 0 -> Resource(ResourceStatus.Empty, null)
            else -> Resource(ResourceStatus.Success, result)
        }
}

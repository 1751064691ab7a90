package app.framework.common.ui.genre.more

import app.bookstore.model.SearchBook
import app.book.model.BookListResult
import resource.Resource

class MoreResultConsumer(private val viewModel: GenreMoreViewModel) :
    (Resource<BookListResult<SearchBook>>) -> Unit {
    /**
     * Publishes the page, then moves the cursor. A resource without data keeps the current offset.
     */
    override fun invoke(resource: Resource<BookListResult<SearchBook>>) {
        viewModel.moreResultSubject.onNext(resource)
        viewModel.offset = resource.data?.offset ?: viewModel.offset
    }
}

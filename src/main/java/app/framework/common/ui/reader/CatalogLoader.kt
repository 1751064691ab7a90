/*
 * Fetches the book's chapter list in the order the desc flag selects, updates catalogItemSize
 * through CatalogChapterCounter, wraps the list as Success, and turns a failure into an Error
 * resource with null data so the stream still emits a value.
 */
package app.framework.common.ui.reader

import group.deny.goodbook.common.config.ErrorMapper
import app.book.model.BookChapter
import resource.Resource
import resource.ResourceStatus
import io.reactivex.SingleSource

internal class CatalogLoader(
    private val viewModel: BookReaderViewModel,
) : (Boolean) -> SingleSource<out Resource<List<BookChapter>>> {
    override fun invoke(desc: Boolean): SingleSource<out Resource<List<BookChapter>>> = viewModel.bookRepositoryCompat
        .getBookChapters(viewModel.bookId, desc)
        .doOnSuccess { CatalogChapterCounter(viewModel)(it) }
        .map<Resource<List<BookChapter>>> { CatalogResourceWrapper(it) }
        .onErrorReturn {
            val err = ErrorMapper.resolve(it)
            Resource(ResourceStatus.Error(err.code, err.desc), null)
        }
}

package app.framework.common.ui.reader

import app.book.model.BookAndExtension
import app.book.model.ReadLog
import io.reactivex.Maybe

/** BookReaderViewModel.getBook() extracted lambda. */

internal class BookLoadedHandler(
    private val viewModel: BookReaderViewModel,
) : (BookAndExtension) -> Maybe<ReadLog> {
    /**
     * Records bookcase membership, then fetches the read log using the book's update time and the
     * bookmark time.
     */
    override fun invoke(detail: BookAndExtension): Maybe<ReadLog> {
        val extension = detail.extension
        viewModel.inBookcase = extension.inBookcase
        val updateTime = detail.book.updateTime
        return viewModel.syncReadLog(updateTime, extension.readTime)
    }
}

package app.framework.common.ui.reader

import app.book.model.BookAndExtension

/** BookReaderViewModel.getBook() extracted lambda. */

internal class BookLoadedHandler(
    private val viewModel: BookReaderViewModel,
) : (BookAndExtension) -> Unit {
    /**
     * Records bookcase membership, then syncs the read log using the book's update time and the
     * bookmark time.
     */
    override fun invoke(detail: BookAndExtension) {
        val extension = detail.extension
        viewModel.inBookcase = extension.inBookcase
        val updateTime = detail.book.updateTime
        viewModel.syncReadLog(updateTime, extension.readTime)
    }
}

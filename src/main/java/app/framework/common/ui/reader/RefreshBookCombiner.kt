/*
 * Performs the same merge as PrepareBookCombiner, but on refresh it updates only the countdown and
 * subscribe state, leaving line spacing and book name as they are. The countdown is skipped for
 * whole-book subscriptions.
 */
package app.framework.common.ui.reader

import app.book.model.BookAndExtension
import app.book.model.BookExtension2

internal class RefreshBookCombiner(
    private val viewModel: BookReaderViewModel,
) : (BookAndExtension, Boolean, Boolean) -> BookExtension2 {
    override fun invoke(
        book: BookAndExtension,
        autoSubscribe: Boolean,
        canUnlock: Boolean,
    ): BookExtension2 {
        if (!book.book.wholeSubscribe) {
            viewModel.countdownSeconds =
                book.book.expiredTime.toLong() - System.currentTimeMillis() / 1000
        }
        viewModel.updateSubscribeState(autoSubscribe, canUnlock)
        return book.extension
    }
}

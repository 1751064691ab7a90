/*
 * Merges the book, auto-subscribe and unlock results while preparing: sets the countdown, line
 * spacing and book name, updates subscribe state, and returns the extension for the chapter
 * lookup.
 */
package app.framework.common.ui.reader

import app.book.model.BookAndExtension
import app.book.model.BookExtension2

internal class PrepareBookCombiner(
    private val viewModel: BookReaderViewModel,
) : (BookAndExtension, Boolean, Boolean) -> BookExtension2 {
    override fun invoke(
        book: BookAndExtension,
        autoSubscribe: Boolean,
        canUnlock: Boolean,
    ): BookExtension2 {
        if (!book.book.wholeSubscribe) {
            // Skipped for whole-book subscriptions; an expiry 90 seconds after the current second
            // gives 90.
            viewModel.countdownSeconds =
                (book.book.expiredTime).toLong() - System.currentTimeMillis() / 1000
        }
        viewModel.lineSpacing = book.book.sectionId
        viewModel.bookName = book.book.name
        viewModel.updateSubscribeState(autoSubscribe, canUnlock)
        return book.extension
    }
}

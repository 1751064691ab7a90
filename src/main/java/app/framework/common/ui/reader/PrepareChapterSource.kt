/*
 * Chooses the chapter to open and fetches it from the repository: fontSize when above 0, else the
 * read chapter id when above 0, else the first chapter; for example, 0, 0 and 12 give 12.
 */
package app.framework.common.ui.reader

import chapter.ChapterState
import app.book.model.BookExtension2
import io.reactivex.SingleSource

internal class PrepareChapterSource(
    private val viewModel: BookReaderViewModel,
) : (BookExtension2) -> SingleSource<out ChapterState> {
    override fun invoke(book: BookExtension2): SingleSource<out ChapterState> {
        val chapterId = if (viewModel.fontSize > 0) {
            viewModel.fontSize
        } else {
            book.readChapterId.takeIf { it > 0 } ?: book.firstChapterId
        }
        return viewModel.chapterRepositoryCompat
            .getCachedChapter(viewModel.bookId, chapterId.toString())
    }
}

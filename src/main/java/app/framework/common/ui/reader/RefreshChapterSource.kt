/*
 * Picks the chapter to reload the same way as PrepareChapterSource: fontSize when above 0, then a
 * positive read chapter id, then the first chapter. It then fetches that chapter through
 * getCachedChapter.
 */
package app.framework.common.ui.reader

import chapter.ChapterState
import app.book.model.BookExtension2
import io.reactivex.SingleSource

internal class RefreshChapterSource(
    private val viewModel: BookReaderViewModel,
) : (BookExtension2) -> SingleSource<out ChapterState> {
    override fun invoke(recommend: BookExtension2): SingleSource<out ChapterState> {
        val chapterId = if (viewModel.fontSize > 0) {
            viewModel.fontSize
        } else {
            recommend.readChapterId.takeIf { it > 0 } ?: recommend.firstChapterId
        }
        return viewModel.chapterRepositoryCompat
            .getCachedChapter(viewModel.bookId, chapterId.toString())
    }
}

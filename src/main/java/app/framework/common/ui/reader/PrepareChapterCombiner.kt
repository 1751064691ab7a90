/*
 * Ignores the chapter state it receives and returns the repository's getCachedChapters completable
 * for the current book.
 */
package app.framework.common.ui.reader

import chapter.ChapterState
import io.reactivex.CompletableSource

internal class PrepareChapterCombiner(
    private val viewModel: BookReaderViewModel,
) : (ChapterState) -> CompletableSource {
    override fun invoke(chapter: ChapterState): CompletableSource {
        return viewModel.chapterRepositoryCompat
            .getCachedChapters(viewModel.bookId)
    }
}

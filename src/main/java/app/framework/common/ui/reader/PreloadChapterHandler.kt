/*
 * Reacts to the state of a preloaded chapter: a ChapterLocked goes to the view model's lock
 * handling with the session state and direction, without the reading position that the main
 * chapter request passes, while a ChapterError produces no change here.
 */
package app.framework.common.ui.reader

import app.framework.common.injection.RepositoryProvider
import chapter.ChapterError
import chapter.ChapterLocked
import chapter.ChapterState

/** BookReaderViewModel.preloadChapter() extracted lambda. */

internal class PreloadChapterHandler(
    private val viewModel: BookReaderViewModel,
    private val chapterId: Int,
    private val direction: Int,
) : (ChapterState) -> Unit {
    override fun invoke(it: ChapterState) {
        when (it) {
            is ChapterLocked -> {
                viewModel.handleLock(
                    viewModel.bookId, chapterId, it, RepositoryProvider.sessionState, direction
                )
            }
            is ChapterError -> {
            }
        }
    }
}

/*
 * Maps a fetched chapter detail to a chapter state: an unsuccessful detail becomes a ChapterError
 * carrying its code, message, detail, unlock hint and balance, while a successful one becomes a
 * ChapterLocked with its lock type and premium flag. Only the ChapterLocked is stored in
 * chapterCache, keyed by the chapter id as a string.
 */
package app.framework.common.ui.reader

import chapter.ChapterError
import chapter.ChapterLocked
import chapter.ChapterState
import app.book.model.ChapterDetail2

internal class ChapterLoadMapper(
    private val viewModel: BookReaderViewModel,
    private val chapterId: Int,
) : (ChapterDetail2) -> ChapterState {
    override fun invoke(it: ChapterDetail2): ChapterState {
        if (!it.isSuccess) {
            return ChapterError(
                bookId = viewModel.bookId.toString(),
                id = chapterId.toString(),
                code = it.errorCode,
                message = it.errorMessage,
                chapterDetail = it.chapterDetail,
                unlockHint = it.unlockHint,
                balance = it.balance
            )
        }
        val locked = ChapterLocked(
            bookId = viewModel.bookId.toString(),
            id = chapterId.toString(),
            lockType = it.lockType,
            isPremium = it.isPremium,
            chapterDetail = it.chapterDetail
        )
        viewModel.chapterCache.put(chapterId.toString(), locked)
        return locked
    }
}

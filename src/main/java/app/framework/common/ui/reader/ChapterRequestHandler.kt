/*
 * Acts on the state produced for a requested chapter. A ChapterLocked goes to the view model's
 * lock handling with the session state, position and direction. A ChapterError is dispatched by
 * code: 5002 and 9008 still render the chapter through showChapter, 9006 raises the expiry dialog
 * event, and any other code posts an Error status for the current chapter. showChapter builds the
 * reader chapter and optional lock info and passes them on with the original position and
 * direction.
 */
package app.framework.common.ui.reader

import app.framework.common.injection.RepositoryProvider
import chapter.ChapterError
import chapter.ChapterLocked
import chapter.ChapterState
import com.elritix.domain.model.Balance
import com.elritix.domain.model.ChapterDetail
import com.elritix.domain.model.ChapterUnlockHint
import group.deny.app.reader.ReaderChapter
import resource.Resource
import resource.ResourceStatus

internal class ChapterRequestHandler(
    private val viewModel: BookReaderViewModel,
    private val chapterId: Int,
    private val position: Int,
    private val direction: Int,
) : (ChapterState) -> Unit {
    override fun invoke(it: ChapterState) {
        when (it) {
            is ChapterLocked -> {
                viewModel.handleLock(
                    viewModel.bookId, chapterId, it, RepositoryProvider.sessionState, position, direction
                )
            }
            is ChapterError -> {
                val message = it.message
                val unlockHint = it.unlockHint
                val detail = it.chapterDetail
                val balance = it.balance
                when (val code = it.code) {
                    // An empty chapter body is replaced by the error message
                    5002 -> showChapter(
                        detail,
                        if (detail.content.isBlank()) message else detail.content,
                        unlockHint,
                        balance
                    )
                    9006 -> viewModel._event.postValue(
                        Resource(ResourceStatus.Success, BookReaderViewModel.ReaderEvent.ShowExpireDialog)
                    )
                    // Unlike 5002, code 9008 renders the body exactly as delivered, even when it
                    // is blank.
                    9008 -> showChapter(detail, detail.content, unlockHint, balance)
                    else -> viewModel._currentChapter.postValue(ResourceStatus.Error(code, message))
                }
            }
        }
    }

    private fun showChapter(
        detail: ChapterDetail,
        content: String,
        unlockHint: ChapterUnlockHint?,
        balance: Balance?,
    ) {
        // Stores the chapter id in fontSize, which PrepareChapterSource and RefreshChapterSource
        // read back as the chapter to open whenever it is above 0.
        viewModel.fontSize = detail.id
        // The fourth argument is true only when the detail has no previous chapter.
        val chapter = ReaderChapter(
            detail.id,
            detail.name,
            content,
            detail.prevChapter == null,
            viewModel.lineSpacing
        )
        val nextChapterId = detail.nextChapter?.id
        // Lock info is built only when an unlock hint exists; a missing balance leaves its coin
        // and premium fields null.
        val lockInfo = unlockHint?.let { hint ->
            ChapterLockInfo(
                detail.id,
                hint.discount,
                hint.discountText,
                hint.originalPrice,
                hint.dedicatedPremium,
                hint.realPrice,
                hint.type,
                balance?.coin,
                balance?.premium
            )
        }
        viewModel.showChapter(chapter, nextChapterId, lockInfo, position, direction)
    }
}

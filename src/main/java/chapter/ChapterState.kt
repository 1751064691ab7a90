package chapter

import com.elritix.domain.model.Balance
import com.elritix.domain.model.ChapterDetail
import com.elritix.domain.model.ChapterUnlockHint

/** What loading a chapter gave: a chapter to show (locked or not) or a server error. */
sealed class ChapterState(val bookId: String, val id: String)

class ChapterLocked(
    bookId: String,
    id: String,
    val lockType: Int,
    val isPremium: Boolean,
    val chapterDetail: ChapterDetail,
) : ChapterState(bookId, id)

class ChapterError(
    bookId: String,
    id: String,
    val code: Int,
    val message: String,
    val chapterDetail: ChapterDetail,
    val unlockHint: ChapterUnlockHint?,
    val balance: Balance?,
) : ChapterState(bookId, id)

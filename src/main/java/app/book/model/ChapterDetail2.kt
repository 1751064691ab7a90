package app.book.model

import com.elritix.domain.model.Balance
import com.elritix.domain.model.ChapterDetail
import com.elritix.domain.model.ChapterUnlockHint

/** A chapter load's outcome: the chapter, or the server's error with the price and balance of a locked one. */
data class ChapterDetail2(
    val isSuccess: Boolean,
    val errorCode: Int,
    val errorMessage: String,
    val chapterDetail: ChapterDetail,
    val unlockHint: ChapterUnlockHint?,
    val isPremium: Boolean,
    val lockType: Int,
    val balance: Balance?,
)

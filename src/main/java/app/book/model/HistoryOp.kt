/*
 * Immutable record pairing an id with a book, chapter and read time.
 */
package app.book.model

import androidx.annotation.Keep

@Keep
data class HistoryOp(
    val id: Long,
    val bookId: Int,
    val chapterId: Int,
    val readTime: Int,
)

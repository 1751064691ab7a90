/*
 * Immutable record pairing an id and book id with an operation code.
 */
package app.book.model

import androidx.annotation.Keep

@Keep
data class ShelfOp(
    val id: Long,
    val bookId: Int,
    val op: Int,
)

/*
 * Immutable book summary; generated equality compares all five fields, including the Float score.
 */
package app.book.model

data class DedicatedBook(
    val bookCover: String,
    val bookId: Int,
    val bookName: String,
    val subclassName: String,
    val bookScore: Float,
)

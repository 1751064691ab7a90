/*
 * Immutable shelf entry pairing a book and its cover with badge text, badge color and a group id.
 */
package app.book.model

data class ShelfGradeBook(
    val bookId: Int,
    val bookName: String,
    val sectionId: Int,
    val bookCover: Image,
    val badgeText: String,
    val badgeColor: String,
    val groupId: Int
)

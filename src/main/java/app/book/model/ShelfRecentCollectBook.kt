/*
 * Shelf book record in which cover is the only nullable field, and totalPv is a String rather than
 * a number.
 */
package app.book.model

data class ShelfRecentCollectBook(
    val id: Int,
    val sectionId: Int,
    val userId: Int,
    val name: String,
    val tags: String,
    val status: Int,
    val className: String,
    val subclassName: String,
    val cover: Image?,
    val score: Float,
    val bookTag: String,
    val vipBookLabel: Int,
    val totalPv: String,
)

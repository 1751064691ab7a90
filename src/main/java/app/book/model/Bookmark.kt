/*
 * Immutable bookmark record whose id may be null, unlike every other field.
 */
package app.book.model

data class Bookmark(
    val id: Int?,
    val bookId: Int,
    val chapterId: Int,
    val chapterPosition: Int,
    val indexPosition: Int,
    val chapterTitle: String,
    val markDesc: String,
    val createTime: Long,
    val userId: Int
)

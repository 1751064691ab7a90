/*
 * Plain data for one read-log entry, book and chapter details, position, times and an optional
 * cover; not a Room table.
 */
package app.book

data class ReadLogItemEntity(
    val bookId: Int,
    val bookName: String,
    val chapterId: Int,
    val chapterTitle: String,
    val chapterCode: Int,
    val position: Int,
    val readTime: Long,
    val bookCover: ImageEntity?,
    val bookUpdate: Long
)

/*
 * Immutable reading-history entry; two instances are equal only when all fourteen fields match,
 * including the nullable section and cover.
 */
package app.book.model

data class ReadLogItem(
    val bookId: Int,
    val bookName: String,
    val chapterId: Int,
    val chapterTitle: String,
    val chapterCode: Int,
    val position: Int,
    val readTime: Long,
    val bookCover: String,
    val section: Int?,
    val bookUpdate: Long,
    val lastChapterCode: Int,
    val className: String,
    val subclassName: String,
    val cover: Image?
)

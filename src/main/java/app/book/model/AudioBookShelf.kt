/*
 * Holds one shelf entry's display, score, status and chapter-progress data as an immutable value;
 * cover is the only nullable field, so callers must handle a missing image.
 */
package app.book.model

data class AudioBookShelf(
    val badgeColor: String,
    val badgeText: String,
    val bookChapters: Int,
    val cover: Image?,
    val bookScore: Int,
    val bookStatus: Int,
    val bookUpdate: Long,
    val isGive: Int,
    val lastChapterId: Int,
    val lastChapterTitle: String,
    val bookName: String,
    val order: Double,
    val orderFile: Int,
    val sectionId: Int,
    val tId: Int,
    val top: Int,
    val totalPv: String,
    val lastChapterCode: Int,
    val readChapterCode: Int,
    val className: String,
    val subclassName: String
)

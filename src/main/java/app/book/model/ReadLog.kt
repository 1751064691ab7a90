package app.book.model

/**
 *  阅读日志
 */
data class ReadLog(
    val bookId: Int,
    val chapterId: Int,
    val chapterTitle: String,
    val position: Int,
    val readTime: Long,
)

package app.book.model

/** One spending on a chapter of a book; batch marks a batch unlock. */
data class CostBookDetail(
    val id: Int, val chapterId: Int, val chapterTitle: String, val coin: Int, val premium: Int, val costTime: Long, val batch: Int
)

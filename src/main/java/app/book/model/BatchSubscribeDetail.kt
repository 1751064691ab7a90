package app.book.model

/** One chapter of a batch unlock with what it cost. */
data class BatchSubscribeDetail(val chapterId: Int, val chapterTitle: String, val coin: Int, val premium: Int, val costTime: Long)

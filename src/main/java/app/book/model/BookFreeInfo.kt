package app.book.model

/** Whether a book is free for now, and until when (epoch seconds). */
data class BookFreeInfo(val bookId: Int, val isFree: Boolean, val freeType: Int, val endTime: Long)

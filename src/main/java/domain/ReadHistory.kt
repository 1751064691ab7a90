package domain

/** A book in the reading history, with the chapter and position last read in it. */
data class ReadHistory(val id: Long, val bookId: Int, val chapterId: Int, val position: Int)

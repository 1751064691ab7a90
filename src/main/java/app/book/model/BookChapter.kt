package app.book.model

/** One entry of a book's catalog; lockType 1 is a paid (VIP) chapter. */
data class BookChapter(
    val chapterId: Int,
    val bookId: Int = 0,
    val name: String = "",
    val code: Int = 0,
    val lockType: Int = 0,
    val price: Int = 0,
    val wordCount: Int = 0,
    val updateTime: Long = 0L,
    val type: Int = 1,
)

package app.book.model

/** A shelf item with where the user stands in it; a folder holds its books in children. */
data class BookExtension(
    val book: BookInfo2,
    val chapterId: Int = 0,
    val chapterPosition: Int = 0,
    val indexPosition: Int = 0,
    val chapterTitle: String? = null,
    val readTime: Long = 0,
    val favorite: Boolean = false,
    val autoSubscribe: Boolean = false,
    val favTime: Long = 0,
    val children: List<BookExtension> = emptyList(),
    val progress: Int = 0
)

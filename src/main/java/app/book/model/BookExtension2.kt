package app.book.model

/** Where the user stands in a book: the chapter read, library and auto-unlock state. */
data class BookExtension2(
    val bookId: Int,
    val readChapterId: Int,
    val chapterPosition: Int,
    val indexPosition: Int,
    val chapterTitle: String,
    val readTime: Long,
    val inBookcase: Boolean,
    val autoSubscribe: Boolean,
    val favTime: Long,
    val isGive: Boolean,
    val badgeText: String,
    val badgeColor: String,
    val firstChapterId: Int,
)

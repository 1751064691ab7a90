package app.book.model

/** A book recommended at the end of another, with its first chapters to try. */
data class BookInfo(
    val id: Int,
    val name: String,
    val categoryName: String,
    val rating: Float,
    val cover: Image?,
    val languageId: Int,
    val chapters: List<ChapterSubscribeInfo> = emptyList(),
    var highlighted: Boolean = false,
)

package group.deny.app.reader

/** A chapter ready for the page engine: its text and where it sits in the book. */
data class ReaderChapter(
    val id: Int,
    val title: String,
    val content: String,
    val isFirst: Boolean,
    val sectionId: Int,
)

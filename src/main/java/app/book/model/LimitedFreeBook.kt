package app.book.model

/**
 * Describes one book in a limited-free offer; limitTime and limitEndTime are timestamps held as
 * Long, and score is a Float.
 */
data class LimitedFreeBook(
    val id: Int,
    val limitTime: Long, // 时间戳
    val name: String,
    val cover: String,
    val subcategory: String,
    val sectionId: Int,
    val wordCount: Int,
    val status: Int,
    val intro: String,
    val limitEndTime: Long, // 时间戳
    val score: Float
)

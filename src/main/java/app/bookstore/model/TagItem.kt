package app.bookstore.model

/**
 * 标签
 */
data class TagItem(
    val tagName: String,
    val bookNum: Int
)

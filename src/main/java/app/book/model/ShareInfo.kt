package app.book.model

/**
 * 分享数据类型
 *
 */
data class ShareInfo(
    val content: String,
    val img: String,
    val link: String,
    val title: String,
)

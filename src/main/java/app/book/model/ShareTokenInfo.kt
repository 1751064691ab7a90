package app.book.model

/**
 *  分享 token 信息
 */
data class ShareTokenInfo(
    val url: String,
)

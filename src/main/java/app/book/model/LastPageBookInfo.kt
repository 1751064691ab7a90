package app.book.model

/**
 * Status and original flags are Int codes here, not Boolean values.
 */
data class LastPageBookInfo(
    val userId: Int,         // 作者ID
    val followStatus: Int,   // 关注状态
    val bookId: Int,         // 作品ID
    val isOriginalBook: Int,  // 是否原创
)

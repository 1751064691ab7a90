package app.book.model

/**
 * Book 催更信息
 *
 */
data class BookUrgeUpdateInfo(
    val number: Int,
    val userUrgeUpdateStatus: Int,
)

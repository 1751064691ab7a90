package app.bookstore.model

/**
 * 状态
 */
data class StatusItem(
    val statusId: Int,
    val statusName: String
)

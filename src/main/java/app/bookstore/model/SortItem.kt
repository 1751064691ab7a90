package app.bookstore.model

/**
 * 搜索的排序
 */
data class SortItem(
    val id: Int,
    val code: String,
    val name: String
)

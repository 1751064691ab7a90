package app.book.model

/**
 *  排行榜类型
 */
data class Genre(
    val name: String,
    val targetClassId: String,
    val classType: Int,
    val imageUrl: String,
    val section: Int,
)

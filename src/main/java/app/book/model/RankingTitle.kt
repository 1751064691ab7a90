package app.book.model

/**
 * 排行榜标题类
 *
 */
data class RankingTitle(
    val leftTitle: String = "",
    val rightTitle: String = "",
    val selectMenu: Boolean = false,
)

/*
 * Holds one recommended book entry: numeric ids and codes, timing values, display text and an
 * optional cover.
 */
package app.book.model

/**
 * Only the last five fields have defaults, so callers may omit them.
 */
data class BookRecommendItem(
    val type: Int,
    val id: Int,
    val eventId: Int,
    val prizeId: Int,
    val prizeValue: Int,
    val freeEndTime: Long,
    val freeTimeLimit: Int,
    val name: String,
    val cover: Image?,
    val score: Float,
    val status: Int,
    val bookStatusName: String,
    val className: String,
    val receiveMethod: Int,
    val receiveStatus: Int,
    val typeTitle: String = "",
    val added: Boolean = false,
    val clamed: Boolean = false,
    val bindChapter: Int = 0,
    val domainType: Int = 0
)

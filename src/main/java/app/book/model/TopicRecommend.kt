/*
 * Pairs a topic title with its list of RecommendBook items.
 */
package app.book.model

data class TopicRecommend(
    val title: String,
    val data: List<RecommendBook>,
)

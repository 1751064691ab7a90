package app.book.model

/**
 * One shared item list plus four separate title strings, none of them optional.
 */
data class BookRecommend(
    val list: List<BookRecommendItem>,
    val dedicatedBookTitle: String,
    val freelimitBookTitle: String,
    val adsFreelimitBookTitle: String,
    val ordinaryBookTitle: String,
    /** As a store section: its title, its "more" link, its place and recommendation id. */
    val name: String = "",
    val link: String = "",
    val position: String = "",
    val recommendId: String = "",
    /** As a discount page: where the next page starts, 0 for the first. */
    val nextPage: Int = 0,
    /** How the store home shows the section: its books (any other type), a topic banner, or its items' names as tags. */
    val type: String = "",
)

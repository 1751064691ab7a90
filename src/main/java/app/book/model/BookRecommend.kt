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
)

package app.book.model

/** One step of a discount card: the rate given from a spending level on. */
data class DiscountRank(
    val coin: Int,
    val discount: Int,
    val desc: String
)

package app.book.model

/** The VIP early-access notice of a book: its title, text and state. */
data class VipPreemptInfo(
    val title: String,
    val content: String,
    val status: Int
)

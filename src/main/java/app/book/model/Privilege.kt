package app.book.model

/** One privilege shown on the discount card. */
data class Privilege(
    val title: String,
    val desc: String,
    val icon: String
)

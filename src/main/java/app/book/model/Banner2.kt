package app.book.model

/** A store page banner: what it shows, where it leads and where it sits. */
data class Banner2(
    val id: Int,
    val title: String,
    val image: String,
    val link: String,
    val type: Int,
    val position: Int,
    val extra: String
)

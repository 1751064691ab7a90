package app.book.model

/** A store banner with where it leads and where it is placed. */
data class Banner2(
    val id: Int,
    val title: String,
    val image: String,
    val link: String,
    val type: Int,
    val position: Int,
    val extra: String
)

package app.book.model

/**
 * Holds a recommended book's text fields; cover may be null and totalPv is kept as a String.
 */
data class RecommendBook(
    val id: Int,
    val name: String,
    val intro: String,
    val readBookText: String,
    val cover: Image?,
    val totalPv: String,
)

/*
 * Groups a named, typed, mutable list of books with a limit time and id.
 */
package app.book.model

data class Recommend(
    val name: String,
    val data: MutableList<Book>,
    val type: Int,
    val limitTime: Long,
    val id: Int
)

/*
 * Holds one book name; PlaceholderList carries a list of these.
 */
package app.bookstore.model

data class BookName(
    val bookName: String = ""
)

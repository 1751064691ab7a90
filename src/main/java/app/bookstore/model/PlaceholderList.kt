/*
 * Wraps a list of BookName entries; the list itself is non-null.
 */
package app.bookstore.model

data class PlaceholderList(
    val list: List<BookName>
)

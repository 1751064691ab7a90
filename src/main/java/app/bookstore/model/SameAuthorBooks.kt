/*
 * One Author plus a Book list; booksTotal is stored separately, not derived from books.
 */
package app.bookstore.model

data class SameAuthorBooks(
    val author:Author,
    val books: List<Book>,
    val booksTotal: Int,
    val appLink: String
)

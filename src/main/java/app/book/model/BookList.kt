/*
 * Pairs a book's id, name and section id with a non-null cover image.
 */
package app.book.model

data class BookList(
    val cover: Image,
    val bookId: Int,
    val bookName: String,
    val sectionId: Int
)

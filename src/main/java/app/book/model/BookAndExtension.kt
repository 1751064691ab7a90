/*
 * Pairs a Book with its BookExtension2 so the two travel together as one value.
 */
package app.book.model

data class BookAndExtension(
    val book: Book,
    val extension: BookExtension2
)

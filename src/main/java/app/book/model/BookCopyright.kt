package app.book.model

/** A book's copyright statement. */
data class BookCopyright(val bookId: Int, val copyright: String)

package app.book.model

/** One page of a list: its items, the total the server counts, and the offset of the next page. */
data class BookListResult<T>(val items: List<T>, val total: Int, val offset: Int?) {
    val list: List<T> get() = items
    val cursor: String? get() = offset?.toString()
}

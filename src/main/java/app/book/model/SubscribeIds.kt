package app.book.model

/** The chapters of a book the user has bought. */
data class SubscribeIds(val bookId: Int, val ids: List<Int>, val wholeSubscribe: Boolean = false)

package app.book.model

/** A book the user unlocked chapters of, with what was spent; a disabled record can't be opened. */
data class SubscribeRecord(
    val bookId: Int, val bookName: String, val cover: Image?, val coin: Int, val premium: Int, val costTime: Long,
    val disabled: Boolean
)

package app.book.model

/** A book the user spent coins or premium on, with the last spending time. */
data class CostBook(val bookId: Int, val bookName: String, val cover: Image?, val coin: Int, val premium: Int, val costTime: Long)

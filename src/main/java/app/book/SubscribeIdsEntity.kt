package app.book

/**
 * Plain holder with no Room annotations. Every field defaults to zero or false.
 */
data class SubscribeIdsEntity(
    // bookId of the subscribed chapter
    val bookId: Int = 0,
    // chapterId of the subscribed chapter
    val chapterId: Int = 0,
    // Whether the subscription is an entire one
    val entire:Boolean = false,
    val userId: Int = 0
)

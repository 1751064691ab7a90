package app.book

import androidx.room.Entity

/**
 * Every field defaults to zero or false.
 */
@Entity(tableName = "subscribe_ids", primaryKeys = ["bookId", "chapterId", "userId"])
data class SubscribeIdsEntity(
    // bookId of the subscribed chapter
    val bookId: Int = 0,
    // chapterId of the subscribed chapter
    val chapterId: Int = 0,
    val userId: Int = 0,
    // Whether the subscription is an entire one
    val entire:Boolean = false
)

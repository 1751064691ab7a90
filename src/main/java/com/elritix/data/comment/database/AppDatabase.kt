package com.elritix.data.comment.database

import androidx.room.RoomDatabase
import app.item.ItemProvider

/**
 * Room generates the concrete subclass, and commentLikeDao is implemented there.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract val commentLikeDao: ItemProvider
}

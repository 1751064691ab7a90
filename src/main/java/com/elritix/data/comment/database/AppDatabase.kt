package com.elritix.data.comment.database

import androidx.room.RoomDatabase
import app.item.ItemProvider

/**
 * Room generates the concrete subclass, and itemProvider is implemented there.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun itemProvider(): ItemProvider
}

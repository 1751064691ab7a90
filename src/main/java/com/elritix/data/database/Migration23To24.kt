package com.elritix.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

// Shelf and download rows keep the horizontal cover beside the vertical one.
class Migration23To24 : Migration(23, 24) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE download ADD COLUMN `horz` TEXT")
        database.execSQL("ALTER TABLE book_shelf ADD COLUMN `horz` TEXT")
    }
}

package com.elritix.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

// Download rows count the chapters still being fetched.
class Migration22To23 : Migration(22, 23) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE download ADD COLUMN `downloadingChapterNum` INTEGER NOT NULL DEFAULT 0")
    }
}

/*
 * Moves book to version 12 by adding a non-null bookTag TEXT column with an empty text default.
 */
package com.elritix.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration11To12 : Migration(11, 12) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "alter table book add column `bookTag` TEXT NOT NULL default ''"
        )
    }
}

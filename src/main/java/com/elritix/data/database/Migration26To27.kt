/*
 * Adds a non-null lastLoginType column to UserEntity and fills 0 into every user row already
 * stored.
 */
package com.elritix.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration26To27 : Migration(26, 27) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE UserEntity ADD COLUMN `lastLoginType` INTEGER NOT NULL DEFAULT 0")
    }
}

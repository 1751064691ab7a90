/*
 * Adds a vipExpiredTime column to UserEntity; it rejects null, and existing user rows get 0.
 */
package com.elritix.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration25To26 : Migration(25, 26) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE UserEntity ADD COLUMN `vipExpiredTime` INTEGER NOT NULL DEFAULT 0")
    }
}

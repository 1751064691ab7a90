/*
 * Moves book to version 11 by adding a non-null score FLOAT column, with existing rows set to 0.
 */
package com.elritix.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration10To11 : Migration(10, 11) {
    override fun migrate(database: SupportSQLiteDatabase) {
        val sql = "alter table book add column `score` FLOAT NOT NULL default '0'"
        database.execSQL(sql)
    }
}

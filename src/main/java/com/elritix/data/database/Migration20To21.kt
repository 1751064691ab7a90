/*
 * Adds a non-null firstChapterId integer column to library, with existing rows set to 0.
 */
package com.elritix.data.database

import androidx.sqlite.db.SupportSQLiteDatabase
import y0.a_2

/**
 * 书籍第一章ID
 */
class Migration20To21 : a_2(20, 21) {
    override fun a(database: SupportSQLiteDatabase) {
        database.apply {
            execSQL("ALTER table library add column `firstChapterId` INTEGER NOT NULL default 0")
        }
    }
}

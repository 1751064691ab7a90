/*
 * Adds non-null badgeText and badgeColor text columns to library, with existing rows set to empty
 * text, then rebuilds the extend_book view.
 */
package com.elritix.data.database

import androidx.sqlite.db.SupportSQLiteDatabase
import y0.a_2

/**
 * 添加书籍角标颜色和文字列
 */
class Migration13To14 : a_2(13, 14) {
    override fun a(database: SupportSQLiteDatabase) {
        database.apply {
            execSQL("alter table library add column `badgeText` TEXT NOT NULL default ''")
            execSQL("alter table library add column `badgeColor` TEXT NOT NULL default ''")
            // Requires extend_book to exist, because DROP VIEW has no IF EXISTS here. The new view
            // is an inner join, so it only shows library rows that have a matching book row.
            execSQL("DROP VIEW `extend_book`")
            execSQL("CREATE VIEW `extend_book` AS select * from library inner join book on library.bookId =book.bookId")
        }
    }
}

/*
 * Replaces ads_config with a version that adds a userId column and is keyed by page and userId
 * together. Dropping the old table first throws away every stored row.
 */
package com.elritix.data.database

import androidx.sqlite.db.SupportSQLiteDatabase
import y0.a_2

class Migration16To17 : a_2(16, 17) {
    override fun a(database: SupportSQLiteDatabase) {
        database.apply {
            // The drop has to come before the create, or IF NOT EXISTS would keep the old table
            // keyed only by page.
            execSQL("drop table `ads_config`")
            execSQL(
                """CREATE TABLE IF NOT EXISTS `ads_config` (`id` TEXT NOT NULL, `userId` INTEGER NOT NULL, `platform` TEXT NOT NULL, `page` TEXT NOT NULL, `pageTitle` TEXT NOT NULL, `desc` TEXT NOT NULL, `reward` INTEGER NOT NULL, `showNum` INTEGER NOT NULL, `interval` INTEGER NOT NULL, `lastShowTime` INTEGER NOT NULL, PRIMARY KEY(`page`, `userId`))"""
            )
        }
    }
}

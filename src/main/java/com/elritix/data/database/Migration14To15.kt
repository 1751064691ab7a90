/*
 * Creates the ads_config table with one row per page, where page is the only primary key column
 * and every column is NOT NULL.
 */
package com.elritix.data.database

import androidx.sqlite.db.SupportSQLiteDatabase
import y0.a_2

/**
 * 添加广告分页流量控制
 */
class Migration14To15 : a_2(14, 15) {
    /**
     * IF NOT EXISTS leaves an existing ads_config table unchanged, even if its columns differ from
     * these.
     */
    override fun a(database: SupportSQLiteDatabase) {
        //添加分页广告流量控制
        database.execSQL(
            """CREATE TABLE IF NOT EXISTS `ads_config` (`id` TEXT NOT NULL, `platform` TEXT NOT NULL, `page` TEXT NOT NULL, `pageTitle` TEXT NOT NULL, `desc` TEXT NOT NULL, `reward` INTEGER NOT NULL, `showNum` INTEGER NOT NULL, `interval` INTEGER NOT NULL, `lastShowTime` INTEGER NOT NULL, PRIMARY KEY(`page`))"""
        )
    }
}

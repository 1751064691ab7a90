package com.elritix.data.database

import androidx.sqlite.db.SupportSQLiteDatabase
import y0.a_2

/**
 * 添加书籍版权创建时间和是否为原创
 */
class Migration15To16 : a_2(15, 16) {
    override fun a(database: SupportSQLiteDatabase) {
        //添加书籍版权创建时间和是否为原创
        database.apply {
            execSQL("ALTER table book add column `createTime` INTEGER NOT NULL DEFAULT 0")
            execSQL("ALTER table book add column `copyright` TEXT NOT NULL default ''")
            execSQL("ALTER table book add column `isOriginal` INTEGER NOT NULL DEFAULT 0")
        }
    }
}

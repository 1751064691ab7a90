package com.elritix.data.database

import androidx.sqlite.db.SupportSQLiteDatabase
import y0.a_2

//向书籍添加分级信息
class Migration18To19 : a_2(18, 19) {
    override fun a(database: SupportSQLiteDatabase){
        database.apply{
            // NOT NULL needs a default, so existing books get an empty ageClass.
            execSQL("ALTER table book add column `ageClass` TEXT NOT NULL default ''")
        }
    }
}

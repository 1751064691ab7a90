/*
 * Creates the download table if it is missing. It is keyed by bookId and userId, so a user has at
 * most one row per book, and vert is the only nullable column.
 */
package com.elritix.data.database

import androidx.sqlite.db.SupportSQLiteDatabase
import y0.a_2

//创建下载表
class Migration21To22 : a_2(21, 22) {
    override fun a(database: SupportSQLiteDatabase) {
        database.run {
            // userId 下载时的用户
            execSQL("CREATE TABLE IF NOT EXISTS `download` (`userId` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `bookName` TEXT NOT NULL, `subClassName` TEXT NOT NULL, `vert` TEXT, `downloadState` INTEGER NOT NULL, `downloadedChapterNum` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, PRIMARY KEY(`bookId`,'userId'))")
        }
    }
}

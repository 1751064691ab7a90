/*
 * Drops and rebuilds the book table and the extend_book view over it, and creates the other
 * version-10 tables only where they are missing.
 */
package com.elritix.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Brings a file of unknown older schema to the tables of version 10. book only caches fetched
 * details, so it is made anew; the other tables are kept where they exist.
 */
class Migration9To10 : Migration(9, 10) {
    /**
     * The statements run one by one in list order. The view is dropped first and recreated last,
     * so it is never left over the dropped book table and is rebuilt over the new one.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        // IF NOT EXISTS keeps any older library, user, payment_order, shelf_op or history_op table
        // as it is, columns included, while book always starts empty. The view's inner join then
        // lists only books present in both tables: a library row for bookId 7 is missing from
        // extend_book until a book row with bookId 7 is written again. Since both tables have
        // bookId, select * returns that column twice.
        listOf(
            "DROP VIEW IF EXISTS `extend_book`",
            "DROP TABLE IF EXISTS `book`",
            "CREATE TABLE `book` (`bookId` INTEGER NOT NULL, `name` TEXT NOT NULL, `authorName` TEXT NOT NULL, `sectionId` INTEGER NOT NULL, `intro` TEXT NOT NULL, `vert` TEXT, `horz` TEXT, `chapterCount` INTEGER NOT NULL, `lastChapterId` INTEGER NOT NULL, `lastChapterTitle` TEXT NOT NULL, `status` INTEGER NOT NULL, `subcategory` TEXT NOT NULL, `wordCount` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `bookUpdate` INTEGER NOT NULL, `bookUpdateTime` INTEGER NOT NULL, `bookUpdateState` INTEGER NOT NULL, `isFree` INTEGER NOT NULL, PRIMARY KEY(`bookId`))",
            "CREATE TABLE IF NOT EXISTS `library` (`bookId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `chapterPosition` INTEGER NOT NULL, `indexPosition` INTEGER NOT NULL, `chapterTitle` TEXT NOT NULL, `readTime` INTEGER NOT NULL, `favorite` INTEGER NOT NULL, `autoSubscribe` INTEGER NOT NULL, `favTime` INTEGER NOT NULL, `isGive` INTEGER NOT NULL, PRIMARY KEY(`bookId`))",
            "CREATE TABLE IF NOT EXISTS `user` (`uid` INTEGER NOT NULL, `nick` TEXT NOT NULL, `avatar` TEXT NOT NULL, `mobile` TEXT NOT NULL, `email` TEXT NOT NULL, `emailVerify` INTEGER NOT NULL, `regTime` INTEGER NOT NULL, `vipLevel` INTEGER NOT NULL, `vipTime` INTEGER NOT NULL, `coin` INTEGER NOT NULL, `premium` INTEGER NOT NULL, `dedicatedPremium` INTEGER NOT NULL, `checkedIn` INTEGER NOT NULL, `vipState` INTEGER NOT NULL, `token` TEXT, `lastLoginTime` INTEGER, PRIMARY KEY(`uid`))",
            "CREATE TABLE IF NOT EXISTS `payment_order` (`id` TEXT NOT NULL, `skuId` TEXT NOT NULL, `coin` INTEGER NOT NULL, `premium` INTEGER NOT NULL, `price` REAL NOT NULL, `createTime` INTEGER NOT NULL, `status` INTEGER NOT NULL, `statusDesc` TEXT NOT NULL, `expiryTime` INTEGER NOT NULL, `channel` TEXT NOT NULL, `orderType` INTEGER NOT NULL, `purchaseToken` TEXT NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `shelf_op` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bookId` INTEGER NOT NULL, `op` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `history_op` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bookId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `readTime` INTEGER NOT NULL)",
            "CREATE VIEW `extend_book` AS select * from library inner join book on library.bookId =book.bookId"
        ).forEach { database.execSQL(it) }
    }
}

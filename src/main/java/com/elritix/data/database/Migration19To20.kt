/*
 * Adds columns to ads_config, book and user, then creates the book_shelf table and the
 * extend_book_shelf view. After that it copies favorites from extend_book into book_shelf. Each
 * copied book becomes a shelf row in the folder with an empty name, with its order counted from
 * its rank in the query.
 */
package com.elritix.data.database

import android.content.ContentValues
import androidx.sqlite.db.SupportSQLiteDatabase
import y0.a_2

/**
 * 1.添加总次数、2.书籍添加作者主页链接而字段、3.用户添加关注数
 * 4.创建书架表、5.添加版本号和页面值
 */
class Migration19To20 : a_2(19, 20) {
    override fun a(database: SupportSQLiteDatabase) {

        database.apply {
            // Like every column added here, totalNum is NOT NULL with a default, so rows that
            // already exist get 0 or empty text.
            execSQL("ALTER table ads_config add column `totalNum` INTEGER NOT NULL default 0")
            execSQL("ALTER table book add column `authorHomeLink` TEXT NOT NULL default ''")
            execSQL("ALTER table user add column `followAuthorNumber` INTEGER NOT NULL DEFAULT 0")
            //添加列版本
            execSQL("ALTER table ads_config add column `versionId` INTEGER NOT NULL default 0")
            execSQL("ALTER table ads_config add column `pageId` INTEGER NOT NULL default 0")
            // A shelf row is identified by tId, bookId, folderName and userId together. vert is
            // the only column that may hold null.
            execSQL("CREATE TABLE IF NOT EXISTS `book_shelf` (`userId` INTEGER NOT NULL, `sectionId` INTEGER NOT NULL, `bookStatus` INTEGER NOT NULL, `bookUpdate` INTEGER NOT NULL, `bookChapters` INTEGER NOT NULL,`lastChapterId` INTEGER NOT NULL, `lastChapterTitle` TEXT NOT NULL, `isGive` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `bookName` TEXT NOT NULL, `subClassName` TEXT NOT NULL, `vert` TEXT, `badgeText` TEXT NOT NULL, `badgeColor` TEXT NOT NULL, `tId` TEXT NOT NULL, `folderName` TEXT NOT NULL, `orderFile` REAL NOT NULL, `order` REAL NOT NULL, `top` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `bookUpdateState` INTEGER NOT NULL, PRIMARY KEY(`tId`,`bookId`,`folderName`,`userId`))")
            // The left outer join keeps shelf rows that have no library row with the same bookId
            // and the same user id (uid). Their library columns come back as null.
            execSQL("CREATE VIEW `extend_book_shelf` AS select * from book_shelf left outer join library on book_shelf.bookId = library.bookId and book_shelf.userId = library.uid")
            //移植收藏表数据至书架表
            query("select * from extend_book where favorite = 1 and uid = 0 order by readTime desc, favTime desc").let { cursor ->
                if (cursor.count > 0) {
                    // Only rows with favorite = 1 and uid 0 are read, sorted by latest readTime
                    // and then latest favTime. Favorites of other uids are not copied.
                    while (cursor.moveToNext()) {
                        val bookShelf = ContentValues()
                        // The value is always 0 here, because the query filters on uid = 0.
                        bookShelf.put("userId", cursor.getInt(cursor.getColumnIndex("uid")))
                        bookShelf.put("sectionId", cursor.getInt(cursor.getColumnIndex("sectionId")))
                        // Several shelf columns take differently named source columns: status,
                        // chapterCount, name and subcategory.
                        bookShelf.put("bookStatus", cursor.getInt(cursor.getColumnIndex("status")))
                        bookShelf.put(
                            "bookUpdate",
                            cursor.getLong(cursor.getColumnIndex("bookUpdateTime"))
                        )
                        bookShelf.put(
                            "bookChapters",
                            cursor.getInt(cursor.getColumnIndex("chapterCount"))
                        )
                        bookShelf.put(
                            "lastChapterId",
                            cursor.getInt(cursor.getColumnIndex("lastChapterId"))
                        )
                        bookShelf.put(
                            "lastChapterTitle",
                            cursor.getString(cursor.getColumnIndex("lastChapterTitle"))
                        )
                        bookShelf.put("isGive", cursor.getInt(cursor.getColumnIndex("isGive")))
                        val bookId = cursor.getInt(cursor.getColumnIndex("bookId"))
                        bookShelf.put("bookId", bookId)
                        bookShelf.put("bookName", cursor.getString(cursor.getColumnIndex("name")))
                        bookShelf.put(
                            "subClassName",
                            cursor.getString(cursor.getColumnIndex("subcategory"))
                        )
                        bookShelf.put("vert", cursor.getString(cursor.getColumnIndex("vert")))
                        bookShelf.put(
                            "badgeText",
                            cursor.getString(cursor.getColumnIndex("badgeText"))
                        )
                        bookShelf.put(
                            "badgeColor",
                            cursor.getString(cursor.getColumnIndex("badgeColor"))
                        )
                        // A book row uses its bookId as text for tId. Folder rows created in
                        // ShelfFolderCreateTask use the folder name as tId instead.
                        bookShelf.put("tId", bookId.toString())
                        //默认分组为全部
                        bookShelf.put("folderName", "")
                        // The first row gets the highest value. With 5 rows, positions 0 to 4 give
                        // 5.0, 4.0, 3.0, 2.0 and 1.0, so the most recently read book ranks
                        // highest.
                        bookShelf.put("orderFile", (cursor.count - cursor.position).toFloat())
                        // The key is quoted because order is an SQL keyword and the key is used as
                        // a column name in the generated insert.
                        bookShelf.put("'order'", (cursor.count - cursor.position).toFloat())
                        //top 0
                        bookShelf.put("top", 0)
                        // The shelf entry's createTime is taken from the book's favorite time.
                        bookShelf.put("createTime", cursor.getLong(cursor.getColumnIndex("favTime")))
                        bookShelf.put(
                            "bookUpdateState",
                            cursor.getInt(cursor.getColumnIndex("bookUpdateState"))
                        )
                        insert("book_shelf", 0, bookShelf)
                    }
                }
                // The cursor is closed after the loop, whether or not any rows were found.
                cursor.close()
            }
        }
    }
}

/*
 * Upgrades to version 13. It adds a uid column to shelf_op and history_op, rebuilds library with a
 * composite key of bookId and uid, and creates bookmark with a unique index. Library rows are
 * copied through a temporary table. If the user table has rows, each old row is copied once for
 * every uid in user; otherwise it is copied with uid left at its default of 0. The temporary table
 * is dropped before bookmark is created.
 */
package com.elritix.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration12To13 : Migration(12, 13) {
    override fun migrate(database: SupportSQLiteDatabase) {
        val sql = arrayListOf(
            "alter table shelf_op add column `uid` INTEGER NOT NULL default 0",
            "alter table history_op add column `uid` INTEGER NOT NULL default 0",
            "alter table library RENAME TO temp_library",
            //Create New library Table
            "CREATE TABLE IF NOT EXISTS `library` (`bookId` INTEGER NOT NULL," +
                    "`chapterId` INTEGER NOT NULL," +
                    "`chapterPosition` INTEGER NOT NULL," +
                    "`indexPosition` INTEGER NOT NULL," +
                    "`chapterTitle` TEXT NOT NULL," +
                    "`readTime` INTEGER NOT NULL," +
                    "`favorite` INTEGER NOT NULL," +
                    "`autoSubscribe` INTEGER NOT NULL," +
                    "`favTime` INTEGER NOT NULL," +
                    "`isGive` INTEGER NOT NULL," +
                    "`uid` INTEGER NOT NULL DEFAULT 0," +
                    "PRIMARY KEY(`bookId`,'uid'))"
        )
        // The rename must run before the create, because the new table takes the old name.
        sql.forEach { database.execSQL(it) }
        // Only the row count of this query is used, so its ordering has no effect on the copy.
        val cursor = database.query("select * from user order by lastLoginTime desc")

        // The comma join forms a cross product: 4 old rows and 2 users give 8 inserted rows, one
        // per user.
        val newLibrarySql =
            "select bookId,chapterId,chapterPosition, indexPosition, chapterTitle, readTime, favorite," +
                    "autoSubscribe, favTime, isGive, uid  from temp_library,(select uid from user)"

        val oldLibrarySql =
            "select bookId,chapterId,chapterPosition, indexPosition, chapterTitle, readTime, favorite," +
                    "autoSubscribe, favTime, isGive from temp_library"

        if (cursor.count > 0) {
            // insert old library data into new library table
            var t = "insert or replace into library $newLibrarySql"
            database.execSQL(t)
        } else {
            // With no users, uid is left out of the column list, so every copied row takes the
            // default uid 0.
            val t = "insert or replace into library (bookId,chapterId,chapterPosition, indexPosition, chapterTitle, readTime, favorite," +
                    "autoSubscribe, favTime, isGive) $oldLibrarySql"
            database.execSQL(t)
        }
        cursor.close()

        database.execSQL("DROP TABLE temp_library")

        // The list is reused for the second batch, so it is emptied first; running the rename
        // again would fail because temp_library was already dropped.
        sql.clear()
        //Create New bookmark table
        sql.addAll(
            arrayListOf(
                "CREATE TABLE IF NOT EXISTS `bookmark` (`id` INTEGER NOT NULL ," +
                        "`bookId` INTEGER NOT NULL," +
                        "`chapterId` INTEGER NOT NULL," +
                        "`chapterPosition` INTEGER NOT NULL," +
                        "`indexPosition` INTEGER NOT NULL," +
                        "`chapterTitle` TEXT NOT NULL," +
                        "`markDesc` TEXT NOT NULL," +
                        "`createTime` INTEGER NOT NULL," +
                        "`userId` INTEGER NOT NULL," +
                        "PRIMARY KEY(`id`))",
                "CREATE UNIQUE INDEX bookmarkIndex on bookmark (bookId, chapterId, chapterPosition, userId)"
            )
        )
        sql.forEach { database.execSQL(it) }
    }
}

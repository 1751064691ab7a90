/*
 * Creates three tables in one step. Each statement uses IF NOT EXISTS, so only the missing tables
 * are made.
 */
package com.elritix.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

// Reading time per day, the chapters each user bought and the books each opened.
class Migration29To30 : Migration(29, 30) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Keyed on date and userId together, so each user has at most one row per date.
        database.execSQL("CREATE TABLE IF NOT EXISTS `ReadingStatisticEntity` (`date` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `totalTimeSeconds` INTEGER NOT NULL, `pendingTimeSeconds` INTEGER NOT NULL, PRIMARY KEY(`date`, `userId`))")
        // The key spans all three ids, so each book, chapter and user triple is stored at most
        // once.
        database.execSQL("CREATE TABLE IF NOT EXISTS `subscribe_ids` (`bookId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `entire` INTEGER NOT NULL, PRIMARY KEY(`bookId`, `chapterId`, `userId`))")
        // AUTOINCREMENT gives each history entry its own id, so one book can have many rows.
        database.execSQL("CREATE TABLE IF NOT EXISTS `read_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `userId` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `position` INTEGER NOT NULL)")
    }
}

/*
 * Robolectric test that a schema-22 database file opens through DatabaseHolder with its shelf
 * book, reading place and user intact. A plain SQLiteDatabase first stamps an empty file as
 * version 9. A helper declared at version 22 then runs onUpgrade over it, which applies the
 * migrations from 9 to 22 and inserts sample rows at the step whose columns they match.
 */
package com.elritix.data.database

import android.database.sqlite.SQLiteDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Callable
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class MigrationTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aVersion22FileUpgradesTo31AndKeepsFavouritesReadingPlaceAndUser() {
        val name = context.packageName + ".db"
        context.deleteDatabase(name) // the one the app's start made
        val file = context.getDatabasePath(name).apply { parentFile!!.mkdirs() }
        // Stamping version 9 makes the helper below call onUpgrade from 9 to 22 instead of
        // onCreate.
        SQLiteDatabase.openOrCreateDatabase(file, null).apply { version = 9; close() }
        val config = SupportSQLiteOpenHelper.Configuration.builder(context).name(name)
            .callback(object : SupportSQLiteOpenHelper.Callback(22) {
                override fun onCreate(db: SupportSQLiteDatabase) {}

                override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {
                    // The book and library rows are inserted right after the step to 10, so every
                    // later migration carries them forward.
                    Migration9To10().migrate(db)
                    db.execSQL(
                        "INSERT INTO book (bookId, name, authorName, sectionId, intro, vert, chapterCount, lastChapterId, " +
                                "lastChapterTitle, status, subcategory, wordCount, updateTime, bookUpdate, bookUpdateTime, " +
                                "bookUpdateState, isFree) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                        arrayOf<Any>(5, "Dune", "", 1, "", "v.png", 40, 40, "End", 2, "Sci-fi", 0, 0, 0, 0, 0, 0)
                    )
                    db.execSQL(
                        "INSERT INTO library (bookId, chapterId, chapterPosition, indexPosition, chapterTitle, readTime, " +
                                "favorite, autoSubscribe, favTime, isGive) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                        arrayOf<Any>(5, 12, 0, 3, "Sand", 1000, 1, 0, 900, 0)
                    )
                    listOf(
                        Migration10To11(), Migration11To12(), Migration12To13(), Migration13To14(), Migration14To15(),
                        Migration15To16(), Migration16To17(), Migration17To18(), Migration18To19(), Migration19To20(),
                        Migration20To21(), Migration21To22()
                    ).forEach { it.migrate(db) }
                    // The user row is written only after the step to 22, using the columns that
                    // version has.
                    db.execSQL(
                        "INSERT INTO user (uid, nick, avatar, mobile, email, emailVerify, regTime, vipLevel, vipTime, coin, " +
                                "premium, dedicatedPremium, checkedIn, vipState, token, lastLoginTime) " +
                                "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                        arrayOf<Any>(8, "Ann", "", "", "", 0, 0, 0, 0, 50, 0, 0, 0, 0, "t", 1)
                    )
                }
            }).build()
        // Opening the writable database is what triggers onUpgrade, and closing it frees the file
        // for DatabaseHolder.
        FrameworkSQLiteOpenHelperFactory().create(config).apply { writableDatabase; close() }

        val db = DatabaseHolder(context).database
        // Room refuses main-thread queries, so the reads run on another thread, and get makes a
        // failed assertion there fail the test.
        Executors.newSingleThreadExecutor().submit(Callable {
            val shelf = db.bookShelfDao().getBookShelfEntities(0).single()
            // The favourite library row shows up as a shelf entry for user 0, with its book's name
            // and cover and no folder name.
            assertEquals(listOf("5", "Dune", "v.png", ""), listOf(shelf.tId, shelf.bookName, shelf.cover?.vert, shelf.folderName))
            assertEquals("Sand", db.libraryDao().find(0, 5)!!.chapterTitle)
            // The migrated user keeps id 8 and 50 coins, and its userIdentity reads 2.
            assertEquals(listOf(8, 50, 2), db.userDao().currentUser()!!.run { listOf(uid, coin, userIdentity) })
        }).get()
        db.close()
    }
}

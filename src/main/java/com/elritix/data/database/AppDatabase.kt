/*
 * Declares the app's Room schema: eleven entity tables at version 31, each reached through its own
 * DAO.
 */
package com.elritix.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import app.book.BookEntity
import app.book.BookLibraryEntity
import app.book.BookShelfEntity
import app.book.BookmarkEntity
import app.book.DownloadEntity
import app.book.PaymentOrderEntity
import app.book.PopupActEntity
import app.book.ReadingStatisticEntity
import app.book.SubscribeIdsEntity
import app.book.UserEntity
import entity.ReadHistoryRecord
import dao.BookDao
import dao.BookShelfDao
import dao.BookmarkDao
import dao.DownloadDao
import dao.LibraryDao
import dao.PaymentOrderDao
import dao.PopupActDao
import dao.ReadHistoryDao
import dao.ReadingStatisticDao
import dao.SubscribeIdsDao
import dao.UserDao

/**
 * The app's main database; Room's generated form is AppDatabase_Impl. DatabaseHolder upgrades older
 * files to this version.
 */
@Database(
    entities = [BookEntity::class, BookLibraryEntity::class, BookmarkEntity::class, BookShelfEntity::class,
        DownloadEntity::class, PaymentOrderEntity::class, PopupActEntity::class, ReadingStatisticEntity::class,
        SubscribeIdsEntity::class, UserEntity::class, ReadHistoryRecord::class],
    version = 31,
    exportSchema = false
)
/**
 * Changing the fields or table of any listed entity means raising version, or Room refuses to open
 * the file. With exportSchema false no schema JSON is written, so the current shape exists only in
 * the entity classes.
 */
abstract class AppDatabase : RoomDatabase() {
    /**
     * Each accessor is abstract; the implementing class builds each DAO on its first call and
     * returns that same instance afterwards.
     */
    abstract fun bookDao(): BookDao
    abstract fun libraryDao(): LibraryDao
    abstract fun bookmarkDao(): BookmarkDao
    abstract fun bookShelfDao(): BookShelfDao
    abstract fun downloadDao(): DownloadDao
    abstract fun paymentOrderDao(): PaymentOrderDao
    abstract fun popupActDao(): PopupActDao
    abstract fun readingStatisticDao(): ReadingStatisticDao
    abstract fun readHistoryDao(): ReadHistoryDao
    abstract fun subscribeIdsDao(): SubscribeIdsDao
    /**
     * The DAO UserDataRepository uses to read, store and follow the user table.
     */
    abstract fun userDao(): UserDao
}

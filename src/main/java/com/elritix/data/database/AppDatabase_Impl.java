/*
 * Implements AppDatabase for Room at schema version 31. createOpenHelper wires a delegate into
 * RoomOpenHelper. A new file gets createAllTables and the identity hash row, and a destructive
 * reset gets dropAllTables followed by createAllTables. A migrated file, or one without a stored
 * hash, is checked by onValidateSchema against the expected columns, keys and indices of every
 * table. createInvalidationTracker names the same eleven tables so observers learn of writes,
 * clearAllTables empties them in one transaction, and each DAO accessor builds its instance once.
 * The table names and column definitions in createAllTables, dropAllTables, onValidateSchema, the
 * tracker and clearAllTables must stay in step.
 */
package com.elritix.data.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import dao.BookDao;
import dao.BookDaoImpl;
import dao.LibraryDao;
import dao.LibraryDaoImpl;
import dao.BookmarkDao;
import dao.BookmarkDaoImpl;
import dao.BookShelfDao;
import dao.BookShelfDaoImpl;
import dao.DownloadDao;
import dao.DownloadDaoImpl;
import dao.PaymentOrderDao;
import dao.PaymentOrderDaoImpl;
import dao.PopupActDao;
import dao.PopupActDaoImpl;
import dao.ReadHistoryDao;
import dao.ReadHistoryDaoImpl;
import dao.ReadingStatisticDao;
import dao.ReadingStatisticDaoImpl;
import dao.SubscribeIdsDao;
import dao.SubscribeIdsDaoImpl;
import dao.UserDao;
import dao.UserDaoImpl;

/**
 * The DAO fields below are the only state this class adds. mDatabase, mCallbacks and the
 * transaction methods come from RoomDatabase.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Stays null until bookDao() first runs. volatile makes the instance written inside the lock
     * visible to threads that read the field on the unlocked fast path; the ten fields below
     * follow the same rule.
     */
    private volatile BookDao _bookDao;
    private volatile LibraryDao _libraryDao;
    private volatile BookmarkDao _bookmarkDao;
    private volatile BookShelfDao _bookShelfDao;
    private volatile DownloadDao _downloadDao;
    private volatile PaymentOrderDao _paymentOrderDao;
    private volatile PopupActDao _popupActDao;
    private volatile ReadingStatisticDao _readingStatisticDao;
    private volatile ReadHistoryDao _readHistoryDao;
    private volatile SubscribeIdsDao _subscribeIdsDao;
    private volatile UserDao _userDao;

    /**
     * Called with the configuration the database was built with. It returns the helper that opens
     * every connection, so the delegate below decides how a file is created, validated and reset.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
        // The 31 here must equal the version in @Database. RoomOpenHelper compares it with the
        // file's version to tell whether the file is new, needs migration or is current.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(31) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                // Creates book with 25 columns, keyed by bookId alone. vert and horz are the only
                // columns without NOT NULL, and _columnsBook in onValidateSchema must describe
                // exactly these names, types, nullability and key positions.
                db.execSQL("CREATE TABLE IF NOT EXISTS `book` (`bookId` INTEGER NOT NULL, `name` TEXT NOT NULL, `authorName` TEXT NOT NULL, `sectionId` INTEGER NOT NULL, `intro` TEXT NOT NULL, `vert` TEXT, `horz` TEXT, `chapterCount` INTEGER NOT NULL, `lastChapterId` INTEGER NOT NULL, `lastChapterTitle` TEXT NOT NULL, `status` INTEGER NOT NULL, `subcategory` TEXT NOT NULL, `wordCount` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `bookUpdate` INTEGER NOT NULL, `bookUpdateTime` INTEGER NOT NULL, `bookUpdateState` INTEGER NOT NULL, `isFree` INTEGER NOT NULL, `score` REAL NOT NULL, `bookTag` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `copyright` TEXT NOT NULL, `isOriginal` INTEGER NOT NULL, `ageClass` TEXT NOT NULL, `authorHomeLink` TEXT NOT NULL, PRIMARY KEY(`bookId`))");
                // Composite key (bookId, uid): one row per book per user, so the same book can
                // appear once for each account.
                db.execSQL("CREATE TABLE IF NOT EXISTS `library` (`bookId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `chapterPosition` INTEGER NOT NULL, `indexPosition` INTEGER NOT NULL, `chapterTitle` TEXT NOT NULL, `readTime` INTEGER NOT NULL, `favorite` INTEGER NOT NULL, `autoSubscribe` INTEGER NOT NULL, `favTime` INTEGER NOT NULL, `isGive` INTEGER NOT NULL, `uid` INTEGER NOT NULL, `badgeText` TEXT NOT NULL, `badgeColor` TEXT NOT NULL, `firstChapterId` INTEGER NOT NULL, PRIMARY KEY(`bookId`, `uid`))");
                // id is an AUTOINCREMENT key, so SQLite never reuses the id of a deleted bookmark.
                // Uniqueness of a position per user comes from the index created next, not from
                // the key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `bookmark` (`bookId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `chapterPosition` INTEGER NOT NULL, `indexPosition` INTEGER NOT NULL, `chapterTitle` TEXT NOT NULL, `markDesc` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // Unique over bookId, chapterId, chapterPosition and userId. A second bookmark at
                // the same spot of the same chapter for the same user violates this index, while
                // the same spot for another user does not.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `bookmarkIndex` ON `bookmark` (`bookId`, `chapterId`, `chapterPosition`, `userId`)");
                // Key (tId, bookId, folderName, userId) lets one book sit in several folders for
                // one user. order is a SQL keyword; the backticks are what make it usable as a
                // column name.
                db.execSQL("CREATE TABLE IF NOT EXISTS `book_shelf` (`userId` INTEGER NOT NULL, `sectionId` INTEGER NOT NULL, `bookStatus` INTEGER NOT NULL, `bookUpdate` INTEGER NOT NULL, `bookChapters` INTEGER NOT NULL, `lastChapterId` INTEGER NOT NULL, `lastChapterTitle` TEXT NOT NULL, `isGive` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `bookName` TEXT NOT NULL, `subClassName` TEXT NOT NULL, `vert` TEXT, `horz` TEXT, `badgeText` TEXT NOT NULL, `badgeColor` TEXT NOT NULL, `tId` TEXT NOT NULL, `folderName` TEXT NOT NULL, `orderFile` REAL NOT NULL, `order` REAL NOT NULL, `top` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `bookUpdateState` INTEGER NOT NULL, PRIMARY KEY(`tId`, `bookId`, `folderName`, `userId`))");
                // downloadingChapterNum is the only column here with DEFAULT 0. A migration that
                // adds it must give the same default, because onValidateSchema expects "0" for it.
                db.execSQL("CREATE TABLE IF NOT EXISTS `download` (`userId` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `bookName` TEXT NOT NULL, `subClassName` TEXT NOT NULL, `vert` TEXT, `horz` TEXT, `downloadState` INTEGER NOT NULL, `downloadedChapterNum` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `downloadingChapterNum` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`bookId`, `userId`))");
                // Key (skuId, channel): one order row per skuId and channel, with the order's own
                // id kept as an ordinary TEXT column.
                db.execSQL("CREATE TABLE IF NOT EXISTS `payment_order` (`skuId` TEXT NOT NULL, `id` TEXT NOT NULL, `coin` INTEGER NOT NULL, `premium` INTEGER NOT NULL, `price` REAL NOT NULL, `createTime` INTEGER NOT NULL, `status` INTEGER NOT NULL, `statusDesc` TEXT NOT NULL, `expiryTime` INTEGER NOT NULL, `channel` TEXT NOT NULL, `orderType` INTEGER NOT NULL, `purchaseToken` TEXT NOT NULL, PRIMARY KEY(`skuId`, `channel`))");
                // Keyed by id only; all twelve columns are NOT NULL, so every field needs a value
                // on insert.
                db.execSQL("CREATE TABLE IF NOT EXISTS `popup_act` (`id` INTEGER NOT NULL, `popPosition` INTEGER NOT NULL, `title` TEXT NOT NULL, `desc` TEXT NOT NULL, `image` TEXT NOT NULL, `url` TEXT NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `icon` TEXT NOT NULL, `cancelRectF` TEXT NOT NULL, `confirmRectF` TEXT NOT NULL, `displayTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // The table takes its entity class's name rather than a chosen table name. It is
                // keyed by (date, userId), so each user has at most one row per date value.
                db.execSQL("CREATE TABLE IF NOT EXISTS `ReadingStatisticEntity` (`date` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `totalTimeSeconds` INTEGER NOT NULL, `pendingTimeSeconds` INTEGER NOT NULL, PRIMARY KEY(`date`, `userId`))");
                // Three-column key (bookId, chapterId, userId): a chapter is recorded at most once
                // per user, with entire stored as INTEGER.
                db.execSQL("CREATE TABLE IF NOT EXISTS `subscribe_ids` (`bookId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `entire` INTEGER NOT NULL, PRIMARY KEY(`bookId`, `chapterId`, `userId`))");
                // uid is the key, so there is one row per account. Four columns carry defaults
                // (vipExpiredTime 0, lastLoginType 0, followAuthorNumber 0, userIdentity 2), and
                // only token and lastLoginTime may be NULL; onValidateSchema repeats all of these.
                db.execSQL("CREATE TABLE IF NOT EXISTS `UserEntity` (`uid` INTEGER NOT NULL, `nick` TEXT NOT NULL, `avatar` TEXT NOT NULL, `mobile` TEXT NOT NULL, `email` TEXT NOT NULL, `emailVerify` INTEGER NOT NULL, `regTime` INTEGER NOT NULL, `vipLevel` INTEGER NOT NULL, `vipTime` INTEGER NOT NULL, `vipExpiredTime` INTEGER NOT NULL DEFAULT 0, `coin` INTEGER NOT NULL, `premium` INTEGER NOT NULL, `dedicatedPremium` INTEGER NOT NULL, `checkedIn` INTEGER NOT NULL, `vipState` INTEGER NOT NULL, `lastLoginType` INTEGER NOT NULL DEFAULT 0, `token` TEXT, `lastLoginTime` INTEGER, `followAuthorNumber` INTEGER NOT NULL DEFAULT 0, `userIdentity` INTEGER NOT NULL DEFAULT 2, PRIMARY KEY(`uid`))");
                // Unlike bookmark's id, this id lacks NOT NULL, and onValidateSchema marks it
                // nullable to match. Nothing here stops several rows for the same user and book.
                db.execSQL("CREATE TABLE IF NOT EXISTS `read_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `userId` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `position` INTEGER NOT NULL)");
                // Room's bookkeeping table, created after all entity tables.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Writes this schema's identity hash, the same string passed to RoomOpenHelper
                // below. INSERT OR REPLACE keeps a single row at id 42 if this runs again.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '37349932081ce49e3d5aeeff283e3101')");
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                // Runs when Room resets the file instead of migrating it. It drops the same eleven
                // tables createAllTables makes and leaves room_master_table in place, then tells
                // each registered callback.
                db.execSQL("DROP TABLE IF EXISTS `book`");
                db.execSQL("DROP TABLE IF EXISTS `library`");
                db.execSQL("DROP TABLE IF EXISTS `bookmark`");
                db.execSQL("DROP TABLE IF EXISTS `book_shelf`");
                db.execSQL("DROP TABLE IF EXISTS `download`");
                db.execSQL("DROP TABLE IF EXISTS `payment_order`");
                db.execSQL("DROP TABLE IF EXISTS `popup_act`");
                db.execSQL("DROP TABLE IF EXISTS `ReadingStatisticEntity`");
                db.execSQL("DROP TABLE IF EXISTS `subscribe_ids`");
                db.execSQL("DROP TABLE IF EXISTS `UserEntity`");
                db.execSQL("DROP TABLE IF EXISTS `read_history`");
                // mCallbacks is null when no callback was registered, so each loop over it is
                // guarded.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
                // Runs after createAllTables on a brand-new file and passes the new database to
                // every registered callback in list order.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                // mDatabase is set first, and the invalidation tracker is installed next, so both
                // are ready before any callback touches the database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
                // Runs before any migration and drops the FTS content-sync triggers Room manages,
                // although this schema declares no FTS table.
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Nothing to restore after migrations, since this schema has no FTS triggers.
            @Override
            public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
            }

            // Compares each table's expected shape with what the file holds, in the order book,
            // library, bookmark, book_shelf, download, payment_order, popup_act,
            // ReadingStatisticEntity, subscribe_ids, UserEntity, read_history. It returns at the
            // first mismatch with a message naming the table, its entity class and both
            // descriptions.
            @NonNull
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                // Each Column gives name, type, notNull, primary key position and default.
                // Position 0 means the column is not in the key; 1, 2 and so on give its place in
                // the PRIMARY KEY clause. The map's size hint 25 is book's column count.
                final HashMap<String, TableInfo.Column> _columnsBook = new HashMap<String, TableInfo.Column>(25);
                _columnsBook.put("bookId", new TableInfo.Column("bookId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBook.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBook.put("authorName", new TableInfo.Column("authorName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBook.put("sectionId", new TableInfo.Column("sectionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBook.put("intro", new TableInfo.Column("intro", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // notNull is false because vert is declared without NOT NULL; horz on the next
                // line is the same.
                _columnsBook.put("vert", new TableInfo.Column("vert", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBook.put("horz", new TableInfo.Column("horz", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBook.put("chapterCount", new TableInfo.Column("chapterCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBook.put("lastChapterId", new TableInfo.Column("lastChapterId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBook.put("lastChapterTitle", new TableInfo.Column("lastChapterTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBook.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBook.put("subcategory", new TableInfo.Column("subcategory", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBook.put("wordCount", new TableInfo.Column("wordCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBook.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBook.put("bookUpdate", new TableInfo.Column("bookUpdate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBook.put("bookUpdateTime", new TableInfo.Column("bookUpdateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBook.put("bookUpdateState", new TableInfo.Column("bookUpdateState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBook.put("isFree", new TableInfo.Column("isFree", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBook.put("score", new TableInfo.Column("score", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBook.put("bookTag", new TableInfo.Column("bookTag", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBook.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBook.put("copyright", new TableInfo.Column("copyright", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBook.put("isOriginal", new TableInfo.Column("isOriginal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBook.put("ageClass", new TableInfo.Column("ageClass", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBook.put("authorHomeLink", new TableInfo.Column("authorHomeLink", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // book declares no foreign keys and no index, so both expected sets are empty.
                final HashSet<TableInfo.ForeignKey> _foreignKeysBook = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBook = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBook = new TableInfo("book", _columnsBook, _foreignKeysBook, _indicesBook);
                // Reads the columns, foreign keys and indices the file actually has for book. A
                // missing table reads as having no columns and so fails the comparison.
                final TableInfo _existingBook = TableInfo.read(db, "book");
                if (!_infoBook.equals(_existingBook)) {
                    // A false result makes RoomOpenHelper stop opening the database with this
                    // text, and the checks of the later tables never run.
                    return new RoomOpenHelper.ValidationResult(false, "book(app.book.BookEntity).\n Expected:\n" + _infoBook + "\n Found:\n" + _existingBook);
                }
                // 14 columns; bookId and uid get key positions 1 and 2, following PRIMARY
                // KEY(`bookId`, `uid`).
                final HashMap<String, TableInfo.Column> _columnsLibrary = new HashMap<String, TableInfo.Column>(14);
                _columnsLibrary.put("bookId", new TableInfo.Column("bookId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLibrary.put("chapterId", new TableInfo.Column("chapterId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLibrary.put("chapterPosition", new TableInfo.Column("chapterPosition", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLibrary.put("indexPosition", new TableInfo.Column("indexPosition", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLibrary.put("chapterTitle", new TableInfo.Column("chapterTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLibrary.put("readTime", new TableInfo.Column("readTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLibrary.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLibrary.put("autoSubscribe", new TableInfo.Column("autoSubscribe", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLibrary.put("favTime", new TableInfo.Column("favTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLibrary.put("isGive", new TableInfo.Column("isGive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLibrary.put("uid", new TableInfo.Column("uid", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLibrary.put("badgeText", new TableInfo.Column("badgeText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLibrary.put("badgeColor", new TableInfo.Column("badgeColor", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLibrary.put("firstChapterId", new TableInfo.Column("firstChapterId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLibrary = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLibrary = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLibrary = new TableInfo("library", _columnsLibrary, _foreignKeysLibrary, _indicesLibrary);
                final TableInfo _existingLibrary = TableInfo.read(db, "library");
                if (!_infoLibrary.equals(_existingLibrary)) {
                    return new RoomOpenHelper.ValidationResult(false, "library(app.book.BookLibraryEntity).\n Expected:\n" + _infoLibrary + "\n Found:\n" + _existingLibrary);
                }
                // 9 columns; id is the only key column even though it is declared last.
                final HashMap<String, TableInfo.Column> _columnsBookmark = new HashMap<String, TableInfo.Column>(9);
                _columnsBookmark.put("bookId", new TableInfo.Column("bookId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBookmark.put("chapterId", new TableInfo.Column("chapterId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBookmark.put("chapterPosition", new TableInfo.Column("chapterPosition", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBookmark.put("indexPosition", new TableInfo.Column("indexPosition", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBookmark.put("chapterTitle", new TableInfo.Column("chapterTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBookmark.put("markDesc", new TableInfo.Column("markDesc", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBookmark.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBookmark.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // notNull true matches the NOT NULL on bookmark's id; read_history's id below
                // differs.
                _columnsBookmark.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBookmark = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBookmark = new HashSet<TableInfo.Index>(1);
                // The table's one index: unique, over bookId, chapterId, chapterPosition and
                // userId in that order, each ascending. A file whose bookmarkIndex lists the
                // columns in another order, or is not unique, fails the check.
                _indicesBookmark.add(new TableInfo.Index("bookmarkIndex", true, Arrays.asList("bookId", "chapterId", "chapterPosition", "userId"), Arrays.asList("ASC", "ASC", "ASC", "ASC")));
                final TableInfo _infoBookmark = new TableInfo("bookmark", _columnsBookmark, _foreignKeysBookmark, _indicesBookmark);
                final TableInfo _existingBookmark = TableInfo.read(db, "bookmark");
                if (!_infoBookmark.equals(_existingBookmark)) {
                    return new RoomOpenHelper.ValidationResult(false, "bookmark(app.book.BookmarkEntity).\n Expected:\n" + _infoBookmark + "\n Found:\n" + _existingBookmark);
                }
                // 22 columns. Key positions follow the PRIMARY KEY clause, not the column order:
                // userId is declared first but gets 4, while tId gets 1, bookId gets 2 and
                // folderName gets 3.
                final HashMap<String, TableInfo.Column> _columnsBookShelf = new HashMap<String, TableInfo.Column>(22);
                _columnsBookShelf.put("userId", new TableInfo.Column("userId", "INTEGER", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBookShelf.put("sectionId", new TableInfo.Column("sectionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBookShelf.put("bookStatus", new TableInfo.Column("bookStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBookShelf.put("bookUpdate", new TableInfo.Column("bookUpdate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBookShelf.put("bookChapters", new TableInfo.Column("bookChapters", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBookShelf.put("lastChapterId", new TableInfo.Column("lastChapterId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBookShelf.put("lastChapterTitle", new TableInfo.Column("lastChapterTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBookShelf.put("isGive", new TableInfo.Column("isGive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBookShelf.put("bookId", new TableInfo.Column("bookId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBookShelf.put("bookName", new TableInfo.Column("bookName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBookShelf.put("subClassName", new TableInfo.Column("subClassName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBookShelf.put("vert", new TableInfo.Column("vert", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBookShelf.put("horz", new TableInfo.Column("horz", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBookShelf.put("badgeText", new TableInfo.Column("badgeText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBookShelf.put("badgeColor", new TableInfo.Column("badgeColor", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBookShelf.put("tId", new TableInfo.Column("tId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBookShelf.put("folderName", new TableInfo.Column("folderName", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBookShelf.put("orderFile", new TableInfo.Column("orderFile", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBookShelf.put("order", new TableInfo.Column("order", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBookShelf.put("top", new TableInfo.Column("top", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBookShelf.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBookShelf.put("bookUpdateState", new TableInfo.Column("bookUpdateState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBookShelf = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBookShelf = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBookShelf = new TableInfo("book_shelf", _columnsBookShelf, _foreignKeysBookShelf, _indicesBookShelf);
                final TableInfo _existingBookShelf = TableInfo.read(db, "book_shelf");
                if (!_infoBookShelf.equals(_existingBookShelf)) {
                    return new RoomOpenHelper.ValidationResult(false, "book_shelf(app.book.BookShelfEntity).\n Expected:\n" + _infoBookShelf + "\n Found:\n" + _existingBookShelf);
                }
                // 11 columns; bookId is key position 1 and userId is 2, following PRIMARY
                // KEY(`bookId`, `userId`), although userId is the first column.
                final HashMap<String, TableInfo.Column> _columnsDownload = new HashMap<String, TableInfo.Column>(11);
                _columnsDownload.put("userId", new TableInfo.Column("userId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDownload.put("bookId", new TableInfo.Column("bookId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDownload.put("bookName", new TableInfo.Column("bookName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDownload.put("subClassName", new TableInfo.Column("subClassName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDownload.put("vert", new TableInfo.Column("vert", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDownload.put("horz", new TableInfo.Column("horz", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDownload.put("downloadState", new TableInfo.Column("downloadState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDownload.put("downloadedChapterNum", new TableInfo.Column("downloadedChapterNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDownload.put("chapterId", new TableInfo.Column("chapterId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDownload.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The only column of this table with a default. "0" must match DEFAULT 0 in
                // createAllTables, and a migrated file whose column lacks that default fails here.
                _columnsDownload.put("downloadingChapterNum", new TableInfo.Column("downloadingChapterNum", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDownload = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDownload = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDownload = new TableInfo("download", _columnsDownload, _foreignKeysDownload, _indicesDownload);
                final TableInfo _existingDownload = TableInfo.read(db, "download");
                if (!_infoDownload.equals(_existingDownload)) {
                    return new RoomOpenHelper.ValidationResult(false, "download(app.book.DownloadEntity).\n Expected:\n" + _infoDownload + "\n Found:\n" + _existingDownload);
                }
                // 12 columns; skuId is key position 1 and channel is 2, while id is an ordinary
                // NOT NULL TEXT column.
                final HashMap<String, TableInfo.Column> _columnsPaymentOrder = new HashMap<String, TableInfo.Column>(12);
                _columnsPaymentOrder.put("skuId", new TableInfo.Column("skuId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPaymentOrder.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPaymentOrder.put("coin", new TableInfo.Column("coin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPaymentOrder.put("premium", new TableInfo.Column("premium", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPaymentOrder.put("price", new TableInfo.Column("price", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPaymentOrder.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPaymentOrder.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPaymentOrder.put("statusDesc", new TableInfo.Column("statusDesc", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPaymentOrder.put("expiryTime", new TableInfo.Column("expiryTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPaymentOrder.put("channel", new TableInfo.Column("channel", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPaymentOrder.put("orderType", new TableInfo.Column("orderType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPaymentOrder.put("purchaseToken", new TableInfo.Column("purchaseToken", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPaymentOrder = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPaymentOrder = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPaymentOrder = new TableInfo("payment_order", _columnsPaymentOrder, _foreignKeysPaymentOrder, _indicesPaymentOrder);
                final TableInfo _existingPaymentOrder = TableInfo.read(db, "payment_order");
                if (!_infoPaymentOrder.equals(_existingPaymentOrder)) {
                    return new RoomOpenHelper.ValidationResult(false, "payment_order(app.book.PaymentOrderEntity).\n Expected:\n" + _infoPaymentOrder + "\n Found:\n" + _existingPaymentOrder);
                }
                // 12 columns keyed by id, all of them NOT NULL.
                final HashMap<String, TableInfo.Column> _columnsPopupAct = new HashMap<String, TableInfo.Column>(12);
                _columnsPopupAct.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPopupAct.put("popPosition", new TableInfo.Column("popPosition", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPopupAct.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPopupAct.put("desc", new TableInfo.Column("desc", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPopupAct.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPopupAct.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPopupAct.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPopupAct.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPopupAct.put("icon", new TableInfo.Column("icon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPopupAct.put("cancelRectF", new TableInfo.Column("cancelRectF", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPopupAct.put("confirmRectF", new TableInfo.Column("confirmRectF", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPopupAct.put("displayTime", new TableInfo.Column("displayTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPopupAct = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPopupAct = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPopupAct = new TableInfo("popup_act", _columnsPopupAct, _foreignKeysPopupAct, _indicesPopupAct);
                final TableInfo _existingPopupAct = TableInfo.read(db, "popup_act");
                if (!_infoPopupAct.equals(_existingPopupAct)) {
                    return new RoomOpenHelper.ValidationResult(false, "popup_act(app.book.PopupActEntity).\n Expected:\n" + _infoPopupAct + "\n Found:\n" + _existingPopupAct);
                }
                // 4 columns; date and userId form the key, in that order.
                final HashMap<String, TableInfo.Column> _columnsReadingStatisticEntity = new HashMap<String, TableInfo.Column>(4);
                _columnsReadingStatisticEntity.put("date", new TableInfo.Column("date", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReadingStatisticEntity.put("userId", new TableInfo.Column("userId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReadingStatisticEntity.put("totalTimeSeconds", new TableInfo.Column("totalTimeSeconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReadingStatisticEntity.put("pendingTimeSeconds", new TableInfo.Column("pendingTimeSeconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysReadingStatisticEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesReadingStatisticEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoReadingStatisticEntity = new TableInfo("ReadingStatisticEntity", _columnsReadingStatisticEntity, _foreignKeysReadingStatisticEntity, _indicesReadingStatisticEntity);
                final TableInfo _existingReadingStatisticEntity = TableInfo.read(db, "ReadingStatisticEntity");
                if (!_infoReadingStatisticEntity.equals(_existingReadingStatisticEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "ReadingStatisticEntity(app.book.ReadingStatisticEntity).\n Expected:\n" + _infoReadingStatisticEntity + "\n Found:\n" + _existingReadingStatisticEntity);
                }
                // 4 columns; bookId, chapterId and userId take key positions 1 to 3, and entire is
                // outside the key.
                final HashMap<String, TableInfo.Column> _columnsSubscribeIds = new HashMap<String, TableInfo.Column>(4);
                _columnsSubscribeIds.put("bookId", new TableInfo.Column("bookId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSubscribeIds.put("chapterId", new TableInfo.Column("chapterId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSubscribeIds.put("userId", new TableInfo.Column("userId", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSubscribeIds.put("entire", new TableInfo.Column("entire", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSubscribeIds = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSubscribeIds = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSubscribeIds = new TableInfo("subscribe_ids", _columnsSubscribeIds, _foreignKeysSubscribeIds, _indicesSubscribeIds);
                final TableInfo _existingSubscribeIds = TableInfo.read(db, "subscribe_ids");
                if (!_infoSubscribeIds.equals(_existingSubscribeIds)) {
                    return new RoomOpenHelper.ValidationResult(false, "subscribe_ids(app.book.SubscribeIdsEntity).\n Expected:\n" + _infoSubscribeIds + "\n Found:\n" + _existingSubscribeIds);
                }
                // 20 columns keyed by uid. Four carry defaults, written as strings: vipExpiredTime
                // "0", lastLoginType "0", followAuthorNumber "0" and userIdentity "2". Each must
                // equal the DEFAULT in the CREATE statement.
                final HashMap<String, TableInfo.Column> _columnsUserEntity = new HashMap<String, TableInfo.Column>(20);
                _columnsUserEntity.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserEntity.put("nick", new TableInfo.Column("nick", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserEntity.put("avatar", new TableInfo.Column("avatar", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserEntity.put("mobile", new TableInfo.Column("mobile", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserEntity.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserEntity.put("emailVerify", new TableInfo.Column("emailVerify", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserEntity.put("regTime", new TableInfo.Column("regTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserEntity.put("vipLevel", new TableInfo.Column("vipLevel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserEntity.put("vipTime", new TableInfo.Column("vipTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserEntity.put("vipExpiredTime", new TableInfo.Column("vipExpiredTime", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                _columnsUserEntity.put("coin", new TableInfo.Column("coin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserEntity.put("premium", new TableInfo.Column("premium", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserEntity.put("dedicatedPremium", new TableInfo.Column("dedicatedPremium", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserEntity.put("checkedIn", new TableInfo.Column("checkedIn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserEntity.put("vipState", new TableInfo.Column("vipState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserEntity.put("lastLoginType", new TableInfo.Column("lastLoginType", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                // token and the next column, lastLoginTime, are the only nullable columns of
                // UserEntity.
                _columnsUserEntity.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserEntity.put("lastLoginTime", new TableInfo.Column("lastLoginTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserEntity.put("followAuthorNumber", new TableInfo.Column("followAuthorNumber", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                _columnsUserEntity.put("userIdentity", new TableInfo.Column("userIdentity", "INTEGER", true, 0, "2", TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUserEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUserEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUserEntity = new TableInfo("UserEntity", _columnsUserEntity, _foreignKeysUserEntity, _indicesUserEntity);
                final TableInfo _existingUserEntity = TableInfo.read(db, "UserEntity");
                if (!_infoUserEntity.equals(_existingUserEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "UserEntity(app.book.UserEntity).\n Expected:\n" + _infoUserEntity + "\n Found:\n" + _existingUserEntity);
                }
                // 5 columns. read_history has no other key and no index, so only its columns are
                // compared.
                final HashMap<String, TableInfo.Column> _columnsReadHistory = new HashMap<String, TableInfo.Column>(5);
                // notNull false matches `id` INTEGER PRIMARY KEY AUTOINCREMENT without NOT NULL.
                // Writing true here, or adding NOT NULL only to the CREATE statement, makes the
                // two disagree.
                _columnsReadHistory.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReadHistory.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReadHistory.put("bookId", new TableInfo.Column("bookId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReadHistory.put("chapterId", new TableInfo.Column("chapterId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReadHistory.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysReadHistory = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesReadHistory = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoReadHistory = new TableInfo("read_history", _columnsReadHistory, _foreignKeysReadHistory, _indicesReadHistory);
                final TableInfo _existingReadHistory = TableInfo.read(db, "read_history");
                if (!_infoReadHistory.equals(_existingReadHistory)) {
                    return new RoomOpenHelper.ValidationResult(false, "read_history(entity.ReadHistoryRecord).\n Expected:\n" + _infoReadHistory + "\n Found:\n" + _existingReadHistory);
                }
                // Reached only when all eleven tables matched.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "37349932081ce49e3d5aeeff283e3101", "37349932081ce49e3d5aeeff283e3101");
        // The configured name picks the file, and a null name gives an in-memory database. The
        // callback is the RoomOpenHelper built above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name).callback(_openCallback).build();
        // The factory comes from the configuration, so the concrete helper is chosen where the
        // database is built, not here.
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no FTS shadow tables and no views, so both maps are empty.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // These are the same eleven names as createAllTables; Room's observable queries can only
        // watch tables named here.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "book", "library", "bookmark", "book_shelf", "download", "payment_order", "popup_act", "ReadingStatisticEntity", "subscribe_ids", "UserEntity", "read_history");
    }

    /**
     * Empties every entity table but keeps the tables, their schema and room_master_table, so the
     * next open needs no migration or re-creation.
     */
    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, unless main-thread queries were allowed when the
        // database was built.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The transaction is begun through RoomDatabase rather than _db. This syncs the
            // invalidation tracker first, so observers hear of the deletions once the transaction
            // ends.
            super.beginTransaction();
            // The deletes run in the same order as the tables are created; with no foreign keys in
            // this schema, the order does not matter.
            _db.execSQL("DELETE FROM `book`");
            _db.execSQL("DELETE FROM `library`");
            _db.execSQL("DELETE FROM `bookmark`");
            _db.execSQL("DELETE FROM `book_shelf`");
            _db.execSQL("DELETE FROM `download`");
            _db.execSQL("DELETE FROM `payment_order`");
            _db.execSQL("DELETE FROM `popup_act`");
            _db.execSQL("DELETE FROM `ReadingStatisticEntity`");
            _db.execSQL("DELETE FROM `subscribe_ids`");
            _db.execSQL("DELETE FROM `UserEntity`");
            _db.execSQL("DELETE FROM `read_history`");
            // Without this call, endTransaction rolls every delete back.
            super.setTransactionSuccessful();
        } finally {
            // Runs even when a delete throws; the transaction then ends unsuccessful and no table
            // is emptied.
            super.endTransaction();
            // When the file is in WAL mode, this copies all WAL content into the main file, and
            // the cursor is closed at once. VACUUM cannot run inside a transaction, so it is
            // skipped when the caller was already in one; otherwise it shrinks the file after the
            // deletes.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @NonNull
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Every DAO maps to an empty list, so none of them needs a type converter class.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(BookDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(LibraryDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(BookmarkDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(BookShelfDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(DownloadDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(PaymentOrderDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(PopupActDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ReadingStatisticDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(SubscribeIdsDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(UserDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ReadHistoryDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @NonNull
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // There are no auto-migration specs, and the next method returns no auto-migrations, so
        // every upgrade path must come from migrations supplied in the configuration.
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @NonNull
    @Override
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return Arrays.asList();
    }

    /**
     * The fast path returns the cached DAO without locking. On a miss, the field is checked again
     * under the lock, so two threads that both saw null still share one BookDaoImpl.
     */
    @Override
    public BookDao bookDao() {
        if (_bookDao != null) {
            return _bookDao;
        } else {
            // All eleven accessors lock on this same object. First-time creation of different DAOs
            // is therefore serialized, while later calls take only the fast path.
            synchronized (this) {
                if (_bookDao == null) {
                    _bookDao = new BookDaoImpl(this);
                }
                return _bookDao;
            }
        }
    }

    /**
     * Same double-checked pattern as bookDao, yielding one LibraryDaoImpl for this database.
     */
    @Override
    public LibraryDao libraryDao() {
        if (_libraryDao != null) {
            return _libraryDao;
        } else {
            synchronized (this) {
                if (_libraryDao == null) {
                    _libraryDao = new LibraryDaoImpl(this);
                }
                return _libraryDao;
            }
        }
    }

    @Override
    public BookmarkDao bookmarkDao() {
        if (_bookmarkDao != null) {
            return _bookmarkDao;
        } else {
            synchronized (this) {
                if (_bookmarkDao == null) {
                    _bookmarkDao = new BookmarkDaoImpl(this);
                }
                return _bookmarkDao;
            }
        }
    }

    @Override
    public BookShelfDao bookShelfDao() {
        if (_bookShelfDao != null) {
            return _bookShelfDao;
        } else {
            synchronized (this) {
                if (_bookShelfDao == null) {
                    _bookShelfDao = new BookShelfDaoImpl(this);
                }
                return _bookShelfDao;
            }
        }
    }

    @Override
    public DownloadDao downloadDao() {
        if (_downloadDao != null) {
            return _downloadDao;
        } else {
            synchronized (this) {
                if (_downloadDao == null) {
                    _downloadDao = new DownloadDaoImpl(this);
                }
                return _downloadDao;
            }
        }
    }

    @Override
    public PaymentOrderDao paymentOrderDao() {
        if (_paymentOrderDao != null) {
            return _paymentOrderDao;
        } else {
            synchronized (this) {
                if (_paymentOrderDao == null) {
                    _paymentOrderDao = new PaymentOrderDaoImpl(this);
                }
                return _paymentOrderDao;
            }
        }
    }

    @Override
    public PopupActDao popupActDao() {
        if (_popupActDao != null) {
            return _popupActDao;
        } else {
            synchronized (this) {
                if (_popupActDao == null) {
                    _popupActDao = new PopupActDaoImpl(this);
                }
                return _popupActDao;
            }
        }
    }

    @Override
    public ReadingStatisticDao readingStatisticDao() {
        if (_readingStatisticDao != null) {
            return _readingStatisticDao;
        } else {
            synchronized (this) {
                if (_readingStatisticDao == null) {
                    _readingStatisticDao = new ReadingStatisticDaoImpl(this);
                }
                return _readingStatisticDao;
            }
        }
    }

    @Override
    public SubscribeIdsDao subscribeIdsDao() {
        if (_subscribeIdsDao != null) {
            return _subscribeIdsDao;
        } else {
            synchronized (this) {
                if (_subscribeIdsDao == null) {
                    _subscribeIdsDao = new SubscribeIdsDaoImpl(this);
                }
                return _subscribeIdsDao;
            }
        }
    }

    /**
     * The cached UserDaoImpl is the object UserDataRepository reaches for fetchUser, observeUser
     * and observeHistoryUsers, so all of them share one DAO.
     */
    @Override
    public UserDao userDao() {
        if (_userDao != null) {
            return _userDao;
        } else {
            synchronized (this) {
                if (_userDao == null) {
                    _userDao = new UserDaoImpl(this);
                }
                return _userDao;
            }
        }
    }

    /**
     * Builds ReadHistoryDaoImpl for read_history on the first call. Like the other DAO fields,
     * this one is never set back to null, so the instance lives as long as this database object.
     */
    @Override
    public ReadHistoryDao readHistoryDao() {
        if (_readHistoryDao != null) {
            return _readHistoryDao;
        } else {
            synchronized (this) {
                if (_readHistoryDao == null) {
                    _readHistoryDao = new ReadHistoryDaoImpl(this);
                }
                return _readHistoryDao;
            }
        }
    }
}

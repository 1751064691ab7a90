/*
 * Implements the Room database for search history, which is one search_history table with an
 * autoincrementing id, four required text columns and a required book_id that a unique index
 * limits to one row per book. The RoomOpenHelper delegate built in createOpenHelper declares
 * schema version 2, creates the table, index and master row, checks an opened file against the
 * expected layout, and publishes the open database to the invalidation tracker and callbacks.
 * searchHistoryDao creates a single SearchHistoryDaoImpl on first use and reuses it, while
 * clearAllTables deletes every row in one transaction.
 */
package com.elritix.data.search.database;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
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

import searchhistory.SearchHistoryDao;
import searchhistory.SearchHistoryDaoImpl;

public final class AppDataBase_Impl extends AppDataBase {

    /**
     * Holds the lazily built DAO; volatile makes a write done under the lock in searchHistoryDao
     * visible to later lock-free reads on other threads.
     */
    public volatile SearchHistoryDaoImpl _searchHistoryDao;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration configuration) {
        // Version 2 is handed to RoomOpenHelper together with the identity hash that
        // createAllTables stores and the legacy hash after it.
        final RoomOpenHelper openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public final void createAllTables(@NonNull SupportSQLiteDatabase db) {
                // id has no NOT NULL, so inserting a null id lets SQLite assign the next rowid,
                // and AUTOINCREMENT keeps a deleted id from being handed out again; every other
                // column is NOT NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `search_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `keyword` TEXT NOT NULL, `name` TEXT NOT NULL, `sub_class_name` TEXT NOT NULL, `cover` TEXT NOT NULL, `book_id` INTEGER NOT NULL)");
                // Because the index is unique, a second row with the same book_id is rejected or
                // replaces the first, depending on the conflict clause of the insert that hits it.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_search_history_book_id` ON `search_history` (`book_id`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The master table keeps one fixed-id row, so reopening or recreating overwrites
                // the stored hash rather than accumulating rows.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6536998016a3e932c1ba603e3f2c29d1')");
            }

            @Override
            public final void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                // Dropping the table also removes its unique index; room_master_table stays.
                db.execSQL("DROP TABLE IF EXISTS `search_history`");
                final AppDataBase_Impl database = AppDataBase_Impl.this;
                List list = database.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        database.mCallbacks.get(i).getClass();
                    }
                }
            }

            @Override
            public final void onCreate(@NonNull SupportSQLiteDatabase db) {
                final AppDataBase_Impl database = AppDataBase_Impl.this;
                List list = database.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        database.mCallbacks.get(i).getClass();
                    }
                }
            }

            @Override
            public final void onOpen(@NonNull SupportSQLiteDatabase db) {
                // The database is stored before the invalidation tracker and the registered callbacks
                // run, so they see it already set.
                AppDataBase_Impl.this.mDatabase = db;
                AppDataBase_Impl.this.internalInitInvalidationTracker(db);
                List list = AppDataBase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        // Only this hook forwards to each callback's onOpen, in registration
                        // order, with the database already stored and tracked.
                        AppDataBase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            public final void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            public final void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
                // Clears any FTS sync triggers ahead of a migration; with no FTS table in this
                // schema, onPostMigrate stays empty.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase _db) {
                // In the expected layout id is the only primary-key column, at position 1, and the
                // only one not marked NOT NULL, matching the create statement; the other five
                // columns are required and sit outside the key at position 0.
                final HashMap<String, TableInfo.Column> _columnsSearchHistory = new HashMap<String, TableInfo.Column>(6);
                _columnsSearchHistory.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsSearchHistory.put("keyword", new TableInfo.Column("keyword", "TEXT", true, 0, null, 1));
                _columnsSearchHistory.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsSearchHistory.put("sub_class_name", new TableInfo.Column("sub_class_name", "TEXT", true, 0, null, 1));
                _columnsSearchHistory.put("cover", new TableInfo.Column("cover", "TEXT", true, 0, null, 1));
                _columnsSearchHistory.put("book_id", new TableInfo.Column("book_id", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSearchHistory = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSearchHistory = new HashSet<TableInfo.Index>(1);
                // The file's index must match by name, uniqueness, column list and ASC order, so
                // for example a non-unique book_id index fails validation.
                _indicesSearchHistory.add(new TableInfo.Index("index_search_history_book_id", true, Arrays.asList("book_id"), Arrays.asList("ASC")));
                final TableInfo _infoSearchHistory = new TableInfo("search_history", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
                // The live table description is compared with the expected one, and on mismatch
                // both are embedded in the message along with the entity class name.
                final TableInfo _existingSearchHistory = TableInfo.read(_db, "search_history");
                if (!_infoSearchHistory.equals(_existingSearchHistory)) {
                    return new RoomOpenHelper.ValidationResult(false, "search_history(com.elritix.data.search.database.entity.SearchHistoryEntity).\n Expected:\n"
                            + _infoSearchHistory + "\n Found:\n" + _existingSearchHistory);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "6536998016a3e932c1ba603e3f2c29d1", "76b24585dc122575c701c2937320181f");
        // Only context, name and callback go into the helper configuration; the callback drives
        // creation, migration and opening.
        final SupportSQLiteOpenHelper.Configuration config = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name).callback(openCallback).build();
        final SupportSQLiteOpenHelper sqliteOpenHelper = configuration.sqliteOpenHelperFactory.create(config);
        return sqliteOpenHelper;
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        final HashMap shadowTablesMap = new HashMap(0);
        final HashMap viewTables = new HashMap(0);
        // search_history is the single observed table, with no shadow or view tables to map.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "search_history");
    }

    @Override
    public void clearAllTables() {
        // Rejects main-thread callers before the writable database is opened.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // The delete runs inside the transaction, and should it throw, endTransaction in
            // finally discards it because it was never marked successful.
            _db.execSQL("DELETE FROM `search_history`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }



    @Override
    public final List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // Nothing is auto-migrated, so an empty list comes back whatever specs are passed.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap =
                new HashMap<Class<?>, List<Class<?>>>();
        // SearchHistoryDao is listed with no required converters.
        _typeConvertersMap.put(SearchHistoryDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final SearchHistoryDao searchHistoryDao() {
        // The unlocked read serves every call after the first; the repeated null check under the
        // lock ensures racing first callers share one instance.
        if (_searchHistoryDao != null) {
            return _searchHistoryDao;
        } else {
            synchronized (this) {
                if (_searchHistoryDao == null) {
                    _searchHistoryDao = new SearchHistoryDaoImpl(this);
                }
                return _searchHistoryDao;
            }
        }
    }
}

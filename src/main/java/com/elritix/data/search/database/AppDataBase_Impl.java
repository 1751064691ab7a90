package com.elritix.data.search.database;

import androidx.activity.s_2;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.c0_2;
import androidx.room.RoomDatabase;
import androidx.room.f_2;
import androidx.room.m_2;
import androidx.room.v_2;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.reflect.o_2;

import migration.Migration;
import schema.TableSchema;
import searchhistory.SearchHistoryDao;
import searchhistory.SearchHistoryDaoImpl;
import sqlitehelper.OpenHelper;

public final class AppDataBase_Impl extends AppDataBase {

    public volatile SearchHistoryDaoImpl _searchHistoryDao;

    @Override
    public final OpenHelper createOpenHelper(@NonNull final f_2 configuration) {
        final v_2 openCallback = new v_2(configuration, new v_2.a_2(2) {
            @Override
            public final void a(@NonNull FrameworkSQLiteDatabase db) {
                // Statement order matters: the table must exist before its unique index on
                // book_id, which allows at most one history row per book_id. The identity hash
                // literal must equal the first hash passed to the callback constructor below.
                s_2.g(db, "CREATE TABLE IF NOT EXISTS `search_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `keyword` TEXT NOT NULL, `name` TEXT NOT NULL, `sub_class_name` TEXT NOT NULL, `cover` TEXT NOT NULL, `book_id` INTEGER NOT NULL)", "CREATE UNIQUE INDEX IF NOT EXISTS `index_search_history_book_id` ON `search_history` (`book_id`)", "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)", "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6536998016a3e932c1ba603e3f2c29d1')");
            }

            @Override
            public final void b(@NonNull FrameworkSQLiteDatabase db) {
                // Dropping the table also drops its index, so all search history is lost whenever
                // this runs.
                db.N("DROP TABLE IF EXISTS `search_history`");
                final RoomDatabase database = AppDataBase_Impl.this;
                List list = database.g;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        database.g.get(i).getClass();
                    }
                }
            }

            @Override
            public final void c(@NonNull FrameworkSQLiteDatabase db) {
                final RoomDatabase database = AppDataBase_Impl.this;
                List list = database.g;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        database.g.get(i).getClass();
                    }
                }
            }

            @Override
            public final void d(@NonNull FrameworkSQLiteDatabase db) {
                // The database is stored before m and the registered callbacks run, so they see it
                // already set.
                AppDataBase_Impl.this.a = db;
                AppDataBase_Impl.this.m(db);
                List list = AppDataBase_Impl.this.g;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        AppDataBase_Impl.this.g.get(i).a(db);
                    }
                }
            }

            @Override
            public final void e() {
            }

            @Override
            public final void f(@NonNull FrameworkSQLiteDatabase db) {
                o_2.h(db);
            }

            @Override
            public final v_2.b_2 g(@NonNull FrameworkSQLiteDatabase _db) {
                final HashMap<String, TableSchema.Column> _columnsSearchHistory = new HashMap<String, TableSchema.Column>(6);
                // id is the only primary-key column, and unlike the other columns it is not NOT
                // NULL. This matches INTEGER PRIMARY KEY AUTOINCREMENT, where SQLite assigns the
                // value.
                _columnsSearchHistory.put("id", new TableSchema.Column(1, "id", "INTEGER", null, false, 1));
                _columnsSearchHistory.put("keyword", new TableSchema.Column(0, "keyword", "TEXT", null, true, 1));
                _columnsSearchHistory.put("name", new TableSchema.Column(0, "name", "TEXT", null, true, 1));
                _columnsSearchHistory.put("sub_class_name", new TableSchema.Column(0, "sub_class_name", "TEXT", null, true, 1));
                _columnsSearchHistory.put("cover", new TableSchema.Column(0, "cover", "TEXT", null, true, 1));
                final HashSet _foreignKeysSearchHistory = c0_2.e(_columnsSearchHistory, "book_id", new TableSchema.Column(0, "book_id", "INTEGER", null, true, 1), 0);
                final HashSet<TableSchema.Index> _indicesSearchHistory = new HashSet<TableSchema.Index>(1);
                // The index must carry exactly this name, be unique, and cover book_id ascending.
                // An index that is renamed, non-unique or ordered differently fails validation.
                _indicesSearchHistory.add(new TableSchema.Index("index_search_history_book_id", true, Arrays.asList("book_id"), Arrays.asList("ASC")));
                final TableSchema _infoSearchHistory = new TableSchema("search_history", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
                final TableSchema _existingSearchHistory = TableSchema.read(_db, "search_history");
                // Any difference in columns, keys or indices returns a failed result with the
                // expected and found schemas instead of throwing here.
                if (!_infoSearchHistory.equals(_existingSearchHistory)) {
                    return new v_2.b_2(false, androidx.constraintlayout.core.parser.b_2.a(
                            "search_history(com.elritix.data.search.database.entity.SearchHistoryEntity).\n Expected:\n",
                            _infoSearchHistory, "\n Found:\n", _existingSearchHistory));
                }
                return new v_2.b_2(true, null);
            }
        }, "6536998016a3e932c1ba603e3f2c29d1", "76b24585dc122575c701c2937320181f");
        OpenHelper.Configuration.Builder builder = OpenHelper.Configuration.builder(configuration.a);
        builder.name = configuration.b;
        builder.callback = openCallback;
        final OpenHelper.Configuration config = builder.build();
        final OpenHelper sqliteOpenHelper = configuration.c.b(config);
        return sqliteOpenHelper;
    }

    @Override
    public final m_2 createInvalidationTracker() {
        final HashMap shadowTablesMap = new HashMap(0);
        final HashMap viewTables = new HashMap(0);
        // Only search_history is tracked for invalidation. No shadow tables or views are declared.
        return new m_2(this, shadowTablesMap, viewTables, "search_history");
    }



    @Override
    public final List getAutoMigrations(@NonNull LinkedHashMap autoMigrationSpecs) {
        // No automatic migrations are declared.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Set<Class<? extends androidx.core.util.b_2>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap =
                new HashMap<Class<?>, List<Class<?>>>();
        // The DAO class is listed with an empty list, meaning it needs no type converters.
        _typeConvertersMap.put(SearchHistoryDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final SearchHistoryDao getSearchHistoryDao() {
        // Double-checked locking on the volatile field ensures at most one DAO per database, even
        // when the first calls arrive concurrently.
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

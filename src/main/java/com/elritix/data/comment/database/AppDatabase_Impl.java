/*
 * Implements the Room database that holds a single table, comment_like, keyed by an integer id and
 * carrying an integer like value. createOpenHelper builds a RoomOpenHelper delegate for schema
 * version 1 that creates, drops, validates and opens the schema, then hands that callback to the
 * configured SQLite open helper factory. The invalidation tracker watches comment_like so writes
 * notify observers, and clearAllTables empties it inside a transaction. getCommentLikeDao lazily
 * builds one CommentLikeDaoImpl bound to this database and returns that same instance on later
 * calls.
 */
package com.elritix.data.comment.database;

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

import app.item.CommentLikeDaoImpl;
import app.item.ItemProvider;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;


public final class AppDatabase_Impl extends AppDatabase {

    /**
     * Cached DAO instance; being volatile, an object published under the lock in getCommentLikeDao
     * is fully visible to the lock-free null check other threads perform first.
     */
    public volatile CommentLikeDaoImpl _commentLikeDao;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration configuration) {
        // The delegate's argument is the schema version, and the two hash strings passed after the
        // delegate identify the expected schema to RoomOpenHelper, which relates them to the value
        // createAllTables writes into room_master_table.
        final RoomOpenHelper openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public final void createAllTables(@NonNull SupportSQLiteDatabase db) {
                // id is the primary key and both columns are NOT NULL, so every row must carry a
                // like value; IF NOT EXISTS lets this run against a file where the table already
                // exists.
                db.execSQL("CREATE TABLE IF NOT EXISTS `comment_like` (`id` INTEGER NOT NULL, `like` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on a fixed id keeps exactly one row in the master table,
                // overwriting any earlier hash instead of adding a second row.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '25403f10830ecb72cf76af489b98dc1e')");
            }

            @Override
            public final void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                // Only the entity table is dropped here; room_master_table is left in place.
                db.execSQL("DROP TABLE IF EXISTS `comment_like`");
                final AppDatabase_Impl database = AppDatabase_Impl.this;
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
                final AppDatabase_Impl database = AppDatabase_Impl.this;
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
                // The database is stored on this instance before the invalidation tracker and the
                // registered callbacks run, so all of them see it already set.
                AppDatabase_Impl.this.mDatabase = db;
                // Registered callbacks are walked by index up to a size read once, so the list
                // must not change length while open runs.
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                List list = AppDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            public final void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            public final void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
                // Removes any FTS sync triggers before migrations run; this schema creates no FTS
                // tables, so onPostMigrate has nothing to restore.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase _db) {
                // The expected shape is rebuilt from the entity definition: the fourth Column
                // argument is the 1-based primary-key position, so id is 1 and like, at 0, is not
                // part of the key.
                final HashMap<String, TableInfo.Column> _columnsCommentLike = new HashMap<String, TableInfo.Column>(2);
                _columnsCommentLike.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsCommentLike.put("like", new TableInfo.Column("like", "INTEGER", true, 0, null, 1));
                // Empty sets mean the table must have no foreign keys and no indices, so an index
                // present in the file but not declared here makes the comparison fail.
                final HashSet<TableInfo.ForeignKey> _foreignKeysCommentLike = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCommentLike = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCommentLike = new TableInfo("comment_like", _columnsCommentLike, _foreignKeysCommentLike, _indicesCommentLike);
                // TableInfo.read takes the table's actual columns, keys and indices from the open
                // database; on mismatch the message carries both descriptions plus the entity
                // class name, so a failed open shows exactly what differs.
                final TableInfo _existingCommentLike = TableInfo.read(_db, "comment_like");
                if (!_infoCommentLike.equals(_existingCommentLike)) {
                    return new RoomOpenHelper.ValidationResult(false, "comment_like(com.elritix.data.comment.database.entity.CommentLikeEntity).\n Expected:\n"
                            + _infoCommentLike + "\n Found:\n" + _existingCommentLike);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "25403f10830ecb72cf76af489b98dc1e", "de221718a003be9350b3b2d118c84540");
        // The helper configuration carries only the context, the database name and the
        // RoomOpenHelper callback, so create, upgrade and open all flow through that callback.
        final SupportSQLiteOpenHelper.Configuration config = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name).callback(openCallback).build();
        final SupportSQLiteOpenHelper sqliteOpenHelper = configuration.sqliteOpenHelperFactory.create(config);
        return sqliteOpenHelper;
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        final HashMap shadowTablesMap = new HashMap(0);
        final HashMap viewTables = new HashMap(0);
        // No shadow or view tables exist, so comment_like is the only table registered, and writes
        // to it are what invalidate observers.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "comment_like");
    }

    @Override
    public void clearAllTables() {
        // Throws if called on the main thread, because the delete below runs synchronously against
        // the writable database.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        // If execSQL throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls the delete back, leaving the table as it was.
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `comment_like`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }



    @Override
    public final List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto migrations are declared, so the list is empty and the spec map argument is not
        // consulted.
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
        // Registers ItemProvider with an empty list, meaning it needs no type converters.
        _typeConvertersMap.put(ItemProvider.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final ItemProvider getCommentLikeDao() {
        // Double-checked locking: the fast path returns the cached DAO without locking, and the
        // second null check inside the lock stops two threads that both saw null from each
        // building an instance.
        if (_commentLikeDao != null) {
            return _commentLikeDao;
        } else {
            synchronized (this) {
                if (_commentLikeDao == null) {
                    _commentLikeDao = new CommentLikeDaoImpl(this);
                }
                return _commentLikeDao;
            }
        }
    }
}

package com.elritix.data.comment.database;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.c0_2;
import androidx.room.RoomDatabase;
import androidx.room.f_2;
import androidx.room.m_2;
import androidx.room.v_2;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import app.item.CommentLikeDaoImpl;
import app.item.ItemProvider;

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
import sqlitehelper.OpenHelper;

public final class AppDatabase_Impl extends AppDatabase {

    public volatile CommentLikeDaoImpl _commentLikeDao;

    @Override
    public final OpenHelper createOpenHelper(@NonNull final f_2 configuration) {
        final v_2 openCallback = new v_2(configuration, new v_2.a_2(1) {
            @Override
            public final void a(@NonNull FrameworkSQLiteDatabase db) {
                // This table definition must match the expected schema built in g below, or
                // validation on open reports a mismatch.
                db.N("CREATE TABLE IF NOT EXISTS `comment_like` (`id` INTEGER NOT NULL, `like` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.N("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 holds the identity hash. This literal must stay equal to the first hash
                // passed to the callback constructor below.
                db.N("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '25403f10830ecb72cf76af489b98dc1e')");
            }

            @Override
            public final void b(@NonNull FrameworkSQLiteDatabase db) {
                // Drops the only table, so every stored like is lost whenever this runs.
                db.N("DROP TABLE IF EXISTS `comment_like`");
                final RoomDatabase database = AppDatabase_Impl.this;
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
                final RoomDatabase database = AppDatabase_Impl.this;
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
                // The database is stored on this instance before m and the registered callbacks
                // run, so all of them see it already set.
                AppDatabase_Impl.this.a = db;
                AppDatabase_Impl.this.m(db);
                List list = AppDatabase_Impl.this.g;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.g.get(i).a(db);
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
                // Expected schema: id is the primary key at position 1, both columns are NOT NULL
                // INTEGER, and there are no indices.
                final HashMap<String, TableSchema.Column> _columnsCommentLike = new HashMap<String, TableSchema.Column>(2);
                _columnsCommentLike.put("id", new TableSchema.Column(1, "id", "INTEGER", null, true, 1));
                final HashSet _foreignKeysCommentLike = c0_2.e(_columnsCommentLike, "like", new TableSchema.Column(0, "like", "INTEGER", null, true, 1), 0);
                final HashSet<TableSchema.Index> _indicesCommentLike = new HashSet<TableSchema.Index>(0);
                final TableSchema _infoCommentLike = new TableSchema("comment_like", _columnsCommentLike, _foreignKeysCommentLike, _indicesCommentLike);
                final TableSchema _existingCommentLike = TableSchema.read(_db, "comment_like");
                // The expected schema is compared with the one read from the database. Any
                // difference returns a failed result carrying both descriptions instead of
                // throwing here.
                if (!_infoCommentLike.equals(_existingCommentLike)) {
                    return new v_2.b_2(false, androidx.constraintlayout.core.parser.b_2.a(
                            "comment_like(com.elritix.data.comment.database.entity.CommentLikeEntity).\n Expected:\n",
                            _infoCommentLike, "\n Found:\n", _existingCommentLike));
                }
                return new v_2.b_2(true, null);
            }
        }, "25403f10830ecb72cf76af489b98dc1e", "de221718a003be9350b3b2d118c84540");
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
        // Only comment_like is tracked for invalidation. No shadow tables or views are declared.
        return new m_2(this, shadowTablesMap, viewTables, "comment_like");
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
        _typeConvertersMap.put(ItemProvider.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final ItemProvider getCommentLikeDao() {
        // Double-checked locking on the volatile field ensures at most one DAO per database, even
        // when the first calls arrive concurrently.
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

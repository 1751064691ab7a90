/*
 * Implements the ads database for Room at schema version 1. createOpenHelper builds the open
 * callback and hands it to the configured SQLite helper factory. That callback creates both
 * tables, drops them for a destructive migration, runs the registered callbacks and checks the
 * schema it finds against the expected one. createInvalidationTracker watches both tables, and
 * clearAllTables empties them in one transaction. adsDao hands out a single AdsDaoImpl per
 * database instance.
 */
package group.deny.ad.core.database;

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

public final class AdsDatabase_Impl extends AdsDatabase {
    /**
     * Volatile, so a DAO that one thread publishes is seen fully by the others in adsDao.
     */
    private volatile AdsDao _adsDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
        // When the file opens, Room compares the identity hash stored in room_master_table with
        // the first string passed after this delegate. The hash written in createAllTables must
        // therefore equal that string.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                // The columns and the (page, userId) key match AdsConfigEntity and the queries in
                // AdsDaoImpl; any change here must also change onValidateSchema.
                db.execSQL("CREATE TABLE IF NOT EXISTS `ads_config` (`page` TEXT NOT NULL, `userId` INTEGER NOT NULL, `useAdsSwitch` INTEGER NOT NULL, `useAdsFrequency` INTEGER NOT NULL, `adsSlotId` TEXT NOT NULL, `adsSdk` TEXT NOT NULL, `adsSlotType` INTEGER NOT NULL, `adsPriority` INTEGER NOT NULL, `adsVipFreeStatus` INTEGER NOT NULL, `adsVipClientStatus` INTEGER NOT NULL, `adsVipUnlockStatus` INTEGER NOT NULL, `advertisingShowFrequency` INTEGER NOT NULL, `days` INTEGER NOT NULL, `statInterval` INTEGER NOT NULL, `statFrequencyAction` INTEGER NOT NULL, `statFrequencyTotal` INTEGER NOT NULL, `statIdList` TEXT NOT NULL, PRIMARY KEY(`page`, `userId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `page_view` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `time` INTEGER NOT NULL, `page` TEXT NOT NULL)");
                // Records the schema identity so that a later open can compare it.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6b1f0c2e9d8a4f7b3c5e1a2d4f6b8c0e')");
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                // Runs on a destructive migration, which AdsDatabaseHolder allows; the data is
                // lost and Room then recreates the tables.
                db.execSQL("DROP TABLE IF EXISTS `ads_config`");
                db.execSQL("DROP TABLE IF EXISTS `page_view`");
                // mCallbacks holds the callbacks added on the builder and may be null.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
                // Called after createAllTables on a new file, so the callbacks see the tables
                // already made.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                // The database and the invalidation tracker are set up before the callbacks run,
                // so a callback may query and observe the tables.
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
                // Removes Room's full-text sync triggers before any migration step runs.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
            }

            @NonNull
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                // Each column gives its name, type, not-null flag, primary key position (0 when
                // not in the key) and default, matching the CREATE TABLE above. page is key part 1
                // and userId is part 2.
                final HashMap<String, TableInfo.Column> _columnsConfig = new HashMap<String, TableInfo.Column>(17);
                _columnsConfig.put("page", new TableInfo.Column("page", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsConfig.put("userId", new TableInfo.Column("userId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsConfig.put("useAdsSwitch", new TableInfo.Column("useAdsSwitch", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsConfig.put("useAdsFrequency", new TableInfo.Column("useAdsFrequency", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsConfig.put("adsSlotId", new TableInfo.Column("adsSlotId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsConfig.put("adsSdk", new TableInfo.Column("adsSdk", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsConfig.put("adsSlotType", new TableInfo.Column("adsSlotType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsConfig.put("adsPriority", new TableInfo.Column("adsPriority", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsConfig.put("adsVipFreeStatus", new TableInfo.Column("adsVipFreeStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsConfig.put("adsVipClientStatus", new TableInfo.Column("adsVipClientStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsConfig.put("adsVipUnlockStatus", new TableInfo.Column("adsVipUnlockStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsConfig.put("advertisingShowFrequency", new TableInfo.Column("advertisingShowFrequency", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsConfig.put("days", new TableInfo.Column("days", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsConfig.put("statInterval", new TableInfo.Column("statInterval", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsConfig.put("statFrequencyAction", new TableInfo.Column("statFrequencyAction", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsConfig.put("statFrequencyTotal", new TableInfo.Column("statFrequencyTotal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsConfig.put("statIdList", new TableInfo.Column("statIdList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoConfig = new TableInfo("ads_config", _columnsConfig, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                // Reads the table as it exists in the file; any difference in columns, key,
                // foreign keys or indices fails the check.
                final TableInfo _existingConfig = TableInfo.read(db, "ads_config");
                if (!_infoConfig.equals(_existingConfig)) {
                    // Room raises an error carrying this message, which shows the expected and
                    // found shapes of the table.
                    return new RoomOpenHelper.ValidationResult(false, "ads_config(group.deny.ad.core.database.AdsConfigEntity).\n Expected:\n" + _infoConfig + "\n Found:\n" + _existingConfig);
                }
                final HashMap<String, TableInfo.Column> _columnsView = new HashMap<String, TableInfo.Column>(4);
                // id is page_view's only key column.
                _columnsView.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsView.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsView.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsView.put("page", new TableInfo.Column("page", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Same check for page_view, with no foreign keys or indices expected.
                final TableInfo _infoView = new TableInfo("page_view", _columnsView, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingView = TableInfo.read(db, "page_view");
                if (!_infoView.equals(_existingView)) {
                    return new RoomOpenHelper.ValidationResult(false, "page_view.\n Expected:\n" + _infoView + "\n Found:\n" + _existingView);
                }
                // Both tables match, so the file is accepted.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "6b1f0c2e9d8a4f7b3c5e1a2d4f6b8c0e", "0c8b6f4d2a1e5c3b7f4a8d9e2c0f1b6e");
        // Uses the name from the builder, ads.db for AdsDatabaseHolder, and the configured factory
        // opens the file.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name).callback(_openCallback).build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables or views; observers are notified of changes to these two
        // tables.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "ads_config", "page_view");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the builder allows main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes run in one transaction. If either fails, setTransactionSuccessful is
            // never reached, and endTransaction in finally rolls both back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `ads_config`");
            _db.execSQL("DELETE FROM `page_view`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @NonNull
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // AdsDao needs no type converters.
        _typeConvertersMap.put(AdsDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @NonNull
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs or auto-migrations are declared here.
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @NonNull
    @Override
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return Arrays.asList();
    }

    @Override
    public AdsDao adsDao() {
        // Double-checked locking: the unlocked read is the fast path, and the second check under
        // the lock keeps two threads from each building a DAO.
        if (_adsDao != null) {
            return _adsDao;
        } else {
            synchronized (this) {
                if (_adsDao == null) {
                    // The DAO runs its SQL against this database instance.
                    _adsDao = new AdsDaoImpl(this);
                }
                return _adsDao;
            }
        }
    }
}

/*
 * Room's concrete database for AppDatabase. The open callbacks create the stamps table and the
 * hash row on first open, and drop the table on a destructive migration. On every open they check
 * that the table's real shape matches the expected columns. The DAO is created lazily once and
 * shared. The invalidation tracker watches stamps so that observing queries refresh after writes.
 */
package com.evnerio.timestamp.data.local;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.stamps.db.StyleStampDao;
import app.stamps.db.StampDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The implementation of {@link AppDatabase}, written by hand in the shape Room's annotation
 * processor generates (no processor runs in this build). Room.databaseBuilder finds it by name.
 * A change to the schema below must change {@link #IDENTITY_HASH} and the version together.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
    // Handed to RoomOpenHelper, which compares it with the file's user_version to decide whether
    // to create, migrate or rebuild.
    static final int VERSION = 1;

    /** MD5 of the CREATE TABLE statement below. */
    static final String IDENTITY_HASH = "ed7a6b551e5eead9e539da0a46109cde";

    // id alone is the primary key, so two rows never share an id, and every column is NOT NULL.
    static final String CREATE_STAMPS = "CREATE TABLE IF NOT EXISTS `stamps` (`fontAssets` TEXT NOT NULL, `textColor` INTEGER NOT NULL, `id` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `srcAssets` TEXT NOT NULL, `typeStamp` INTEGER NOT NULL, PRIMARY KEY(`id`))";

    // volatile together with the locked check in styleDao means the DAO is built once, and other
    // threads see it fully constructed.
    private volatile StyleStampDao _mediaDao;

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
        // The same hash is passed as identity and legacy hash. On open, Room compares it with the
        // stored row and refuses a file whose hash differs.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(VERSION) {
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                db.execSQL(CREATE_STAMPS);
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 holds the hash that later opens read back to confirm the file was made
                // for this schema.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                // Runs only when Room rebuilds the file destructively; registered callbacks are
                // told after the drop, and the tables are then recreated.
                db.execSQL("DROP TABLE IF EXISTS `stamps`");
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull final SupportSQLiteDatabase db) {
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase db) {
                // mDatabase must be set before the tracker starts, because the tracker sets up its
                // tracking state on this connection.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
                // Each Column gives type, NOT NULL flag and position in the primary key, which is
                // 1 for id and 0 for the rest.
                final HashMap<String, TableInfo.Column> _columnsStamps = new HashMap<String, TableInfo.Column>(6);
                _columnsStamps.put("fontAssets", new TableInfo.Column("fontAssets", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStamps.put("textColor", new TableInfo.Column("textColor", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStamps.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStamps.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStamps.put("srcAssets", new TableInfo.Column("srcAssets", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStamps.put("typeStamp", new TableInfo.Column("typeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysStamps = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesStamps = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoStamps = new TableInfo("stamps", _columnsStamps, _foreignKeysStamps, _indicesStamps);
                final TableInfo _existingStamps = TableInfo.read(db, "stamps");
                // Any difference in columns, types, nullability, keys or indices fails here, and
                // Room then refuses the open with an IllegalStateException carrying this message.
                if (!_infoStamps.equals(_existingStamps)) {
                    return new RoomOpenHelper.ValidationResult(false, "stamps(app.model.StyleStamp).\n"
                            + " Expected:\n" + _infoStamps + "\n"
                            + " Found:\n" + _existingStamps);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        // The file is opened under config.name, the name given to the database builder.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(_openCallback)
                .build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only stamps is observed, so Flow queries over it re-emit after any write to that table.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "stamps");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless main-thread queries were allowed on the builder.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `stamps`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint moves WAL pages into the main file so VACUUM can shrink it. VACUUM
            // cannot run inside an outer transaction, which is why it is guarded.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    @NonNull
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // The DAO needs no type converters, so its list is empty.
        _typeConvertersMap.put(StyleStampDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return new ArrayList<Migration>();
    }

    @Override
    public StyleStampDao styleDao() {
        // Fast path without taking the lock once the DAO exists.
        if (_mediaDao != null) {
            return _mediaDao;
        }
        synchronized (this) {
            if (_mediaDao == null) {
                // StampDao is the StyleStampDao implementation, bound to this database.
                _mediaDao = new StampDao(this);
            }
            return _mediaDao;
        }
    }
}

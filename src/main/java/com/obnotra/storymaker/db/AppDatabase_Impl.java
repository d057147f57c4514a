/*
 * Implements the app's Room database over two tables, user_story and export_item, and supplies
 * Room with what it needs at open time. createOpenHelper wraps a RoomOpenHelper delegate that
 * creates the tables in a new file and checks the live schema against the expected columns on
 * later opens. In onOpen the delegate stores the open database and starts invalidation tracking.
 * The rest of the class declares the tracked tables, empty converter and auto-migration sets, a
 * bulk delete, and lazily built DAO instances that all share this database object.
 */
package com.obnotra.storymaker.db;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.storage.ExportItemDao;
import app.storage.ExportItemDaoImpl;
import app.storage.UserStoryDao;
import app.storage.UserStoryDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
    // Caches the DAO, which is built on the first call to storyDao. The field is volatile so the
    // unlocked read there sees an instance that another thread has fully published.
    public volatile UserStoryDao _userStoryDao;

    // Works the same way as the field above, as a lazy, volatile cache for exportDao.
    public volatile ExportItemDao _exportItemDao;

    @Override
    @NonNull
    public SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        // The delegate is given schema version 7. The two hashes passed after it are the expected
        // identity hash, also written in createAllTables, and a legacy hash; both are compared
        // against room_master_table when an existing file is opened.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(7) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                // Column types and NOT NULL flags here must match the TableInfo entries in
                // onValidateSchema, or validation of this same file fails on its next open.
                db.execSQL("CREATE TABLE IF NOT EXISTS `user_story` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `payload` TEXT, `payloadJson` TEXT, `appVersion` TEXT, `name` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `export_item` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `export_id` TEXT NOT NULL, `progress` INTEGER NOT NULL, `storyName` TEXT NOT NULL, `event` TEXT, `exportUri` TEXT, `rewardStatus` TEXT, `shareUri` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single identity row under the fixed id, which later
                // opens read to detect a schema mismatch.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '864c48b5ab24827f29eebfaf29e3a25c')");
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                // Only the two entity tables are dropped; room_master_table is left in place.
                db.execSQL("DROP TABLE IF EXISTS `user_story`");
                db.execSQL("DROP TABLE IF EXISTS `export_item`");
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    final int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    final int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                // The connection is stored first, so the tracker setup and the callbacks below run
                // against the database now held by this instance.
                AppDatabase_Impl.this.mDatabase = db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    final int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
                // Removes the triggers that keep full-text-search tables in sync before any
                // migration runs.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                // Each Column records the name, SQL type, not-null flag and primary-key position
                // (1 for id, 0 for the rest), and must mirror the CREATE TABLE statement exactly.
                final HashMap<String, TableInfo.Column> _columnsUserStory = new HashMap<String, TableInfo.Column>(5);
                _columnsUserStory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserStory.put("payload", new TableInfo.Column("payload", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserStory.put("payloadJson", new TableInfo.Column("payloadJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserStory.put("appVersion", new TableInfo.Column("appVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserStory.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUserStory = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUserStory = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUserStory = new TableInfo("user_story", _columnsUserStory, _foreignKeysUserStory, _indicesUserStory);
                // TableInfo.read inspects the table as it exists in the file. Equality compares
                // columns, foreign keys and indices, so a missing column, a changed type or a
                // changed NOT NULL flag fails the open, with both the expected and found layouts
                // in the message.
                final TableInfo _existingUserStory = TableInfo.read(db, "user_story");
                if (!_infoUserStory.equals(_existingUserStory)) {
                    return new RoomOpenHelper.ValidationResult(false, "user_story(com.obnotra.storymaker.db.UserStoryDb).\n"
                            + " Expected:\n" + _infoUserStory + "\n"
                            + " Found:\n" + _existingUserStory);
                }
                // In export_item, the columns export_id, progress and storyName are declared NOT
                // NULL, so their notNull flag is true.
                final HashMap<String, TableInfo.Column> _columnsExportItem = new HashMap<String, TableInfo.Column>(8);
                _columnsExportItem.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExportItem.put("export_id", new TableInfo.Column("export_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExportItem.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExportItem.put("storyName", new TableInfo.Column("storyName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExportItem.put("event", new TableInfo.Column("event", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExportItem.put("exportUri", new TableInfo.Column("exportUri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExportItem.put("rewardStatus", new TableInfo.Column("rewardStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExportItem.put("shareUri", new TableInfo.Column("shareUri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysExportItem = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesExportItem = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoExportItem = new TableInfo("export_item", _columnsExportItem, _foreignKeysExportItem, _indicesExportItem);
                final TableInfo _existingExportItem = TableInfo.read(db, "export_item");
                if (!_infoExportItem.equals(_existingExportItem)) {
                    return new RoomOpenHelper.ValidationResult(false, "export_item(com.obnotra.storymaker.db.ExportItemDb).\n"
                            + " Expected:\n" + _infoExportItem + "\n"
                            + " Found:\n" + _existingExportItem);
                }
                // Reached only when both tables match their expected layouts.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "864c48b5ab24827f29eebfaf29e3a25c", "6f95623c015771d5c81d796fbd5aeb88");
        final Context _context = config.context;
        final String _name = config.name;
        // The context is checked before any SQLite helper is created, so a missing context fails
        // here with a clear message.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context, _name, _openHelper, false, false);
        // The real helper comes from the configured factory, so the storage backend can be swapped
        // without changing this class.
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public void clearAllTables() {
        // Throws if called on the main thread, because the deletes and VACUUM below block on disk
        // I/O.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes run in one transaction, so either both tables are emptied or, on
            // failure, neither is.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `user_story`");
            _db.execSQL("DELETE FROM `export_item`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // A full WAL checkpoint moves committed pages into the main file before VACUUM. The
            // cursor is closed at once because only the side effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction, so it is skipped while an outer
            // transaction that wraps this call is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    @NonNull
    public InvalidationTracker createInvalidationTracker() {
        // No shadow tables and no views are declared, so only writes to the two named tables
        // notify observers.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user_story", "export_item");
    }

    @Override
    @NonNull
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Neither DAO needs type converters, so each maps to an empty list.
        _typeConvertersMap.put(UserStoryDao.class, Collections.emptyList());
        _typeConvertersMap.put(ExportItemDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        // The set is empty because no auto-migration specs are declared, which matches the empty
        // migration list from getAutoMigrations.
        return _autoMigrationSpecsSet;
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(
            @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
        return _autoMigrations;
    }

    @Override
    public UserStoryDao storyDao() {
        // Uses double-checked locking. The fast path skips the lock once the DAO exists, and the
        // second null check inside the lock stops two threads that both saw null from creating two
        // instances.
        if (_userStoryDao != null) {
            return _userStoryDao;
        } else {
            synchronized(this) {
                if(_userStoryDao == null) {
                    _userStoryDao = new UserStoryDaoImpl(this);
                }
                return _userStoryDao;
            }
        }
    }

    @Override
    public ExportItemDao exportDao() {
        // Follows the same pattern as storyDao and locks on the same object, so the first creation
        // of either DAO is serialized.
        if (_exportItemDao != null) {
            return _exportItemDao;
        } else {
            synchronized(this) {
                if(_exportItemDao == null) {
                    _exportItemDao = new ExportItemDaoImpl(this);
                }
                return _exportItemDao;
            }
        }
    }
}

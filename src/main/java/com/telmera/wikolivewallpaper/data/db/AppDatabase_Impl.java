/*
 * Concrete Room database for the single wallpaper_gallery table at schema version 4.
 * createOpenHelper wires a RoomOpenHelper delegate that creates, drops and checks that table and
 * stores the schema hash, then asks the configured factory for the SQLite helper that opens the
 * file. onOpen stores the opened database and starts the invalidation tracker before any user
 * callback runs. The DAO is created lazily, once per database instance, and shared by every
 * caller.
 */
package com.telmera.wikolivewallpaper.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Written once under the lock in getWallpaperGalleryDao(); volatile lets the unlocked
     * fast-path read see the fully built DAO.
     */
    private volatile WallpaperGalleryDao _wallpaperGalleryDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
        // The 4 given to the delegate is the schema version; when an existing file has another
        // version Room runs migrations, and the hash strings after the delegate are checked
        // against the value stored in room_master_table.
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // IF EXISTS keeps this from failing when the table is already gone while Room
                // rebuilds the schema.
                _db.execSQL("DROP TABLE IF EXISTS `wallpaper_gallery`");
            }

            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // The column list and nullability must match the entity and the map in
                // validateMigration(). id uses AUTOINCREMENT, so deleted ids are not reused.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `wallpaper_gallery` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `path_cover` TEXT, `path_zip` TEXT, `is_default` INTEGER NOT NULL, `is_system` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `is_preview` INTEGER NOT NULL, `is_long_pressed` INTEGER NOT NULL, `selected` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 holds the schema identity hash; INSERT OR REPLACE overwrites any earlier
                // value, so a recreated file carries the hash of this schema.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"5395a95ff7818f936e18a40e59cbccc0\")");
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Assigned first so the tracker setup and the callbacks below work on this
                // connection.
                AppDatabase_Impl.this.mDatabase = _db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                // The null check covers a database built without callbacks; otherwise each
                // callback runs in list order.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    final int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // Reached only for a newly created file, after createAllTables has built the
                // tables, so callbacks see the empty schema.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    final int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }
                }
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                // Each Column gives name, type affinity, NOT NULL flag and primary-key position: 1
                // for id, 0 for every other column.
                final HashMap<String, androidx.room.util.TableInfo.Column> _columnsWallpaperGallery = new HashMap<>(10);
                _columnsWallpaperGallery.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1));
                _columnsWallpaperGallery.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", false, 0));
                _columnsWallpaperGallery.put("path_cover", new androidx.room.util.TableInfo.Column("path_cover", "TEXT", false, 0));
                _columnsWallpaperGallery.put("path_zip", new androidx.room.util.TableInfo.Column("path_zip", "TEXT", false, 0));
                _columnsWallpaperGallery.put("is_default", new androidx.room.util.TableInfo.Column("is_default", "INTEGER", true, 0));
                _columnsWallpaperGallery.put("is_system", new androidx.room.util.TableInfo.Column("is_system", "INTEGER", true, 0));
                _columnsWallpaperGallery.put("timestamp", new androidx.room.util.TableInfo.Column("timestamp", "INTEGER", true, 0));
                _columnsWallpaperGallery.put("is_preview", new androidx.room.util.TableInfo.Column("is_preview", "INTEGER", true, 0));
                _columnsWallpaperGallery.put("is_long_pressed", new androidx.room.util.TableInfo.Column("is_long_pressed", "INTEGER", true, 0));
                _columnsWallpaperGallery.put("selected", new androidx.room.util.TableInfo.Column("selected", "INTEGER", true, 0));
                final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysWallpaperGallery = new HashSet<>(0);
                final HashSet<androidx.room.util.TableInfo.Index> _indicesWallpaperGallery = new HashSet<>(0);
                final androidx.room.util.TableInfo _infoWallpaperGallery = new androidx.room.util.TableInfo("wallpaper_gallery", _columnsWallpaperGallery, _foreignKeysWallpaperGallery, _indicesWallpaperGallery);
                // Reads the columns, foreign keys and indices actually present; any difference,
                // such as a column that became nullable, throws below and fails the open.
                final androidx.room.util.TableInfo _existingWallpaperGallery = androidx.room.util.TableInfo.read(_db, "wallpaper_gallery");
                if (!_infoWallpaperGallery.equals(_existingWallpaperGallery)) {
                    throw new IllegalStateException("Migration didn't properly handle wallpaper_gallery(com.telmera.wikolivewallpaper.wpgallery.model.WallpaperGallery).\n Expected:\n" + _infoWallpaperGallery + "\n" + " Found:\n" + _existingWallpaperGallery);
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes Room's full-text-search sync triggers before migration steps alter
                // tables.
                androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }
        }, "5395a95ff7818f936e18a40e59cbccc0", "0e079fd242096c696706cc938879ef78");
        // The helper configuration carries the builder's database name and the open callback
        // above; the factory decides how the file is opened.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views exist, so wallpaper_gallery is the only observed table.
        final HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, new String[]{"wallpaper_gallery"});
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, since the delete, checkpoint and VACUUM below
        // block on disk I/O.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `wallpaper_gallery`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // A full WAL checkpoint writes logged pages into the main file; the cursor is closed
            // at once because only the side effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer
            // transaction is still open, as when this call is nested.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public WallpaperGalleryDao getWallpaperGalleryDao() {
        // Lock-free fast path once the DAO exists; the second null check inside the lock stops two
        // threads from both building one.
        if (this._wallpaperGalleryDao != null) {
            return this._wallpaperGalleryDao;
        } else {
            synchronized (this) {
                if (this._wallpaperGalleryDao == null) {
                    this._wallpaperGalleryDao = new WallpaperGalleryDaoImpl(this);
                }
                return this._wallpaperGalleryDao;
            }
        }
    }
}

package com.telmera.wikolivewallpaper.data.db;

import androidx.room.g;
import androidx.room.j;
import androidx.room.l;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room open helper for the wallpaper_gallery schema. The version number, identity hash and table
 * definitions here must all change together, or opening an existing file fails validation.
 */
public final class AppDatabase_Impl extends AppDatabase {
    private volatile WallpaperGalleryDao _wallpaperGalleryDao;

    @Override
    protected androidx.i.a.c_2 b(final androidx.room.a_2 configuration) {
        // The 4 passed here is the schema version. Opening a file stored at another version sends
        // Room through its migration path.
        l _openCallback = new l(configuration, new l.a_2(4) {
            @Override
            public void a(androidx.i.a.b_2 _db) {
                // Drops the only table, so every stored gallery row is lost whenever this callback
                // runs.
                _db.c("DROP TABLE IF EXISTS `wallpaper_gallery`");
            }

            @Override
            public void b(androidx.i.a.b_2 _db) {
                // The column list and nullability must match the entity and the map in e(). id
                // uses AUTOINCREMENT, so deleted ids are not reused.
                _db.c("CREATE TABLE IF NOT EXISTS `wallpaper_gallery` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `path_cover` TEXT, `path_zip` TEXT, `is_default` INTEGER NOT NULL, `is_system` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `is_preview` INTEGER NOT NULL, `is_long_pressed` INTEGER NOT NULL, `selected` INTEGER NOT NULL)");
                _db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 stores the identity hash. On open it is compared with the first hash
                // passed to this helper to detect a schema that changed without a version bump.
                _db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"5395a95ff7818f936e18a40e59cbccc0\")");
            }

            @Override
            public void c(androidx.i.a.b_2 _db) {
                // The open database is stored before the callbacks run, so a callback that queries
                // through this instance sees a usable handle.
                AppDatabase_Impl.this.a = _db;
                AppDatabase_Impl.this.a(_db);
                if (AppDatabase_Impl.this.c != null) {
                    final int _size = AppDatabase_Impl.this.c.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((j.b_2) AppDatabase_Impl.this.c.get(_i)).b(_db);
                    }
                }
            }

            @Override
            protected void d(androidx.i.a.b_2 _db) {
                if (AppDatabase_Impl.this.c != null) {
                    final int _size = AppDatabase_Impl.this.c.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((j.b_2) AppDatabase_Impl.this.c.get(_i)).a(_db);
                    }
                }
            }

            @Override
            protected void e(androidx.i.a.b_2 _db) {
                // Expected layout used to validate the table after a migration. The last argument
                // is the primary key position, where 1 marks id and 0 marks any other column.
                final HashMap<String, androidx.room.b.c_2.a_2> _columnsWallpaperGallery = new HashMap<>(10);
                _columnsWallpaperGallery.put("id", new androidx.room.b.c_2.a_2("id", "INTEGER", true, 1));
                _columnsWallpaperGallery.put("name", new androidx.room.b.c_2.a_2("name", "TEXT", false, 0));
                _columnsWallpaperGallery.put("path_cover", new androidx.room.b.c_2.a_2("path_cover", "TEXT", false, 0));
                _columnsWallpaperGallery.put("path_zip", new androidx.room.b.c_2.a_2("path_zip", "TEXT", false, 0));
                _columnsWallpaperGallery.put("is_default", new androidx.room.b.c_2.a_2("is_default", "INTEGER", true, 0));
                _columnsWallpaperGallery.put("is_system", new androidx.room.b.c_2.a_2("is_system", "INTEGER", true, 0));
                _columnsWallpaperGallery.put("timestamp", new androidx.room.b.c_2.a_2("timestamp", "INTEGER", true, 0));
                _columnsWallpaperGallery.put("is_preview", new androidx.room.b.c_2.a_2("is_preview", "INTEGER", true, 0));
                _columnsWallpaperGallery.put("is_long_pressed", new androidx.room.b.c_2.a_2("is_long_pressed", "INTEGER", true, 0));
                _columnsWallpaperGallery.put("selected", new androidx.room.b.c_2.a_2("selected", "INTEGER", true, 0));
                // The table has no foreign keys and no indices. Adding either to the entity means
                // adding them here as well.
                final HashSet<androidx.room.b.c_2.b_2> _foreignKeysWallpaperGallery = new HashSet<>(0);
                final HashSet<androidx.room.b.c_2.d_2> _indicesWallpaperGallery = new HashSet<>(0);
                final androidx.room.b.c_2 _infoWallpaperGallery = new androidx.room.b.c_2("wallpaper_gallery", _columnsWallpaperGallery, _foreignKeysWallpaperGallery, _indicesWallpaperGallery);
                final androidx.room.b.c_2 _existingWallpaperGallery = androidx.room.b.c_2.a(_db, "wallpaper_gallery");
                // A mismatch fails loudly instead of letting queries run against a wrongly
                // migrated table.
                if (!_infoWallpaperGallery.equals(_existingWallpaperGallery)) {
                    throw new IllegalStateException("Migration didn't properly handle wallpaper_gallery(com.telmera.wikolivewallpaper.wpgallery.model.WallpaperGallery).\n Expected:\n" + _infoWallpaperGallery + "\n" + " Found:\n" + _existingWallpaperGallery);
                }
            }

            @Override
            public void f(androidx.i.a.b_2 _db) {
                androidx.room.b.b_2.a(_db);
            }

            @Override
            public void g(androidx.i.a.b_2 _db) {
            }
        }, "5395a95ff7818f936e18a40e59cbccc0", "0e079fd242096c696706cc938879ef78");
        // Builds the SQLite helper from the configuration's context and name with this callback.
        // The open factory in the configuration decides the actual implementation.
        final androidx.i.a.c_2.b_2 _sqliteConfig = androidx.i.a.c_2.b_2.a(configuration.b).a(configuration.c).a(_openCallback).a();
        final androidx.i.a.c_2 _helper = configuration.a.a(_sqliteConfig);
        return _helper;
    }

    @Override
    protected g c() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // Only wallpaper_gallery is tracked for invalidation. There are no shadow tables and no
        // views.
        return new g(this, _shadowTablesMap, _viewTables, new String[]{"wallpaper_gallery"});
    }

    @Override
    public WallpaperGalleryDao getWallpaperGalleryDao() {
        // Double-checked lazy init. The volatile field makes the unsynchronized first read see a
        // fully built DAO, and the lock ensures only one instance is created.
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

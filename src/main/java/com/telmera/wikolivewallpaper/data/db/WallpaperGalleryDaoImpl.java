/*
 * Implementation of the gallery DAO over the wallpaper_gallery table. The constructor prepares an
 * insertion adapter, a delete-by-id adapter and five shared UPDATE statements; each write method
 * binds its arguments to one of these and runs it in its own transaction on the calling thread.
 * Each read method acquires a pooled RoomSQLiteQuery and returns a Maybe whose Callable runs the
 * SELECT only when subscribed, maps rows column by column into WallpaperGallery objects and closes
 * the cursor in finally. Single-row reads return null for no row, which the Maybe turns into an
 * empty completion.
 */
package com.telmera.wikolivewallpaper.data.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telmera.wikolivewallpaper.wpgallery.model.WallpaperGallery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class WallpaperGalleryDaoImpl implements WallpaperGalleryDao {
    /**
     * Every adapter and statement below is bound to this database, and every transaction in this
     * class begins and ends on it.
     */
    private final RoomDatabase database;
    /**
     * Builds and binds the INSERT for one WallpaperGallery; createQuery below holds the id rule.
     */
    private final EntityInsertionAdapter insertionAdapter;
    /**
     * Removes rows by primary key only; the other fields of the passed object are ignored.
     */
    private final EntityDeletionOrUpdateAdapter deletionAdapter;
    /**
     * Each wraps one fixed UPDATE: the two set statements take an id, the rename takes a name then
     * an id, and the two clear statements take no arguments.
     */
    private final SharedSQLiteStatement setDefaultStatement;
    private final SharedSQLiteStatement setPreviewStatement;
    private final SharedSQLiteStatement clearPreviewStatement;
    private final SharedSQLiteStatement clearDefaultStatement;
    private final SharedSQLiteStatement renameStatement;

    /**
     * Only creates the adapter and statement objects; each SQL string is compiled when its
     * statement is first acquired.
     */
    public WallpaperGalleryDaoImpl(final RoomDatabase _database) {
        this.database = _database;
        this.insertionAdapter = new EntityInsertionAdapter<WallpaperGallery>(_database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns the next AUTOINCREMENT
                // id, while a nonzero id is inserted as given. For example getId() 0 gets a fresh
                // id such as 7, whereas getId() 3 inserts row 3 and, under OR ABORT, fails with a
                // constraint exception if row 3 already exists.
                return "INSERT OR ABORT INTO `wallpaper_gallery`(`id`,`name`,`path_cover`,`path_zip`,`is_default`,`is_system`,`timestamp`,`is_preview`,`is_long_pressed`,`selected`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, WallpaperGallery value) {
                // Parameter positions must follow the column list in createQuery(): id is 1 and
                // selected is 10.
                stmt.bindLong(1, (long) value.getId());
                // Null strings are bound as SQL NULL; name, path_cover and path_zip are the only
                // columns that accept it.
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }

                if (value.getCover() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCover());
                }

                if (value.getZip() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getZip());
                }

                // Booleans are stored as 1 or 0 because these columns are NOT NULL integers; the
                // read methods turn any nonzero value back into true.
                final int _tmp = value.isDefault() ? 1 : 0;
                stmt.bindLong(5, (long) _tmp);
                final int _tmp_1 = value.isSystem() ? 1 : 0;
                stmt.bindLong(6, (long) _tmp_1);
                // Bound as a long and read back with getLong, so timestamps beyond the int range
                // survive the round trip.
                stmt.bindLong(7, value.getTimestamp());
                final int _tmp_2 = value.isPreview() ? 1 : 0;
                stmt.bindLong(8, (long) _tmp_2);
                final int _tmp_3 = value.isLongPressed() ? 1 : 0;
                stmt.bindLong(9, (long) _tmp_3);
                final int _tmp_4 = value.isSelected() ? 1 : 0;
                stmt.bindLong(10, (long) _tmp_4);
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<WallpaperGallery>(_database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `wallpaper_gallery` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, WallpaperGallery value) {
                // When no row has this id, nothing changes and no error is raised.
                stmt.bindLong(1, (long) value.getId());
            }
        };
        this.setDefaultStatement = new SharedSQLiteStatement(_database) {
            @Override
            public String createQuery() {
                // Only the row with the bound id changes; rows flagged earlier stay flagged until
                // clearDefault() runs, so calling clearDefault() first leaves a single default
                // when the id exists.
                final String _query = "UPDATE wallpaper_gallery SET is_default = 1 WHERE id = ?";
                return _query;
            }
        };
        this.setPreviewStatement = new SharedSQLiteStatement(_database) {
            @Override
            public String createQuery() {
                // Like the default flag, this sets one row and leaves earlier preview rows set;
                // clearPreview() resets them.
                final String _query = "UPDATE wallpaper_gallery SET is_preview = 1 WHERE id = ?";
                return _query;
            }
        };
        this.clearPreviewStatement = new SharedSQLiteStatement(_database) {
            @Override
            public String createQuery() {
                // No WHERE clause: every row's is_preview becomes 0, and on an empty table this
                // changes nothing.
                final String _query = "UPDATE wallpaper_gallery SET is_preview = 0";
                return _query;
            }
        };
        this.clearDefaultStatement = new SharedSQLiteStatement(_database) {
            @Override
            public String createQuery() {
                // Resets is_default on every row; with setDefault it moves the default flag from
                // one gallery to another, but as two separate transactions.
                final String _query = "UPDATE wallpaper_gallery SET is_default = 0";
                return _query;
            }
        };
        this.renameStatement = new SharedSQLiteStatement(_database) {
            @Override
            public String createQuery() {
                // Bind order is name first, then id, matching the two placeholders.
                final String _query = "UPDATE wallpaper_gallery SET name = ? WHERE id = ?";
                return _query;
            }
        };
    }

    @Override
    public io.reactivex.Maybe<List<WallpaperGallery>> getAll() {
        // Newest first; rows with equal timestamps come back in whatever order SQLite produces.
        final String _sql = "SELECT * FROM wallpaper_gallery ORDER BY timestamp DESC";
        // Zero bind arguments; the pooled query is captured by the Callable, so each subscription
        // reuses the same object.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Nothing touches the database until a subscriber triggers call(), on whichever thread or
        // scheduler the subscriber uses.
        return io.reactivex.Maybe.fromCallable(new Callable<List<WallpaperGallery>>() {
            public List<WallpaperGallery> readAll() {
                // The cursor returned here must be closed, which the finally block below does even
                // when mapping throws.
                final Cursor _cursor = DBUtil.query(WallpaperGalleryDaoImpl.this.database, _statement, false);
                List<WallpaperGallery> _loaded;
                try {
                    // Column indexes are resolved once before the loop; a missing column throws
                    // instead of silently reading the wrong field.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfPathCover = CursorUtil.getColumnIndexOrThrow(_cursor, "path_cover");
                    final int _cursorIndexOfPathZip = CursorUtil.getColumnIndexOrThrow(_cursor, "path_zip");
                    final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
                    final int _cursorIndexOfIsSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "is_system");
                    final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    final int _cursorIndexOfIsPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "is_preview");
                    final int _cursorIndexOfIsLongPressed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_long_pressed");
                    final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
                    // Sized from the row count; an empty table yields an empty list, which the
                    // Maybe emits as a success rather than an empty completion.
                    List<WallpaperGallery> _result = new ArrayList<>(_cursor.getCount());

                    // The cursor starts before the first row, so the loop visits each row once and
                    // none on an empty result.
                    while (_cursor.moveToNext()) {
                        final WallpaperGallery _item;
                        _item = new WallpaperGallery();
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final String _tmpName;
                        // getString gives null for a NULL column, so nullable text columns reach
                        // the setters as null.
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        _item.setName(_tmpName);
                        final String _tmpPathCover;
                        _tmpPathCover = _cursor.getString(_cursorIndexOfPathCover);
                        _item.setCover(_tmpPathCover);
                        final String _tmpPathZip;
                        _tmpPathZip = _cursor.getString(_cursorIndexOfPathZip);
                        _item.setZip(_tmpPathZip);
                        final int _tmp;
                        // Any nonzero stored value counts as true, so a 2 written by other SQL
                        // still reads as set.
                        _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
                        boolean _tmpIsDefault;
                        if (_tmp != 0) {
                            _tmpIsDefault = true;
                        } else {
                            _tmpIsDefault = false;
                        }

                        _item.setDefault(_tmpIsDefault);
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSystem);
                        boolean _tmpIsSystem;
                        if (_tmp_1 != 0) {
                            _tmpIsSystem = true;
                        } else {
                            _tmpIsSystem = false;
                        }

                        _item.setSystem(_tmpIsSystem);
                        final long _tmpTimeStamp;
                        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
                        _item.setTimestamp(_tmpTimeStamp);
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsPreview);
                        boolean _tmpIsPreview;
                        if (_tmp_2 != 0) {
                            _tmpIsPreview = true;
                        } else {
                            _tmpIsPreview = false;
                        }

                        _item.setPreview(_tmpIsPreview);
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsLongPressed);
                        boolean _tmpIsLongPressed;
                        if (_tmp_3 != 0) {
                            _tmpIsLongPressed = true;
                        } else {
                            _tmpIsLongPressed = false;
                        }

                        _item.setLongPressed(_tmpIsLongPressed);
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsSelected);
                        boolean _tmpIsSelected;
                        if (_tmp_4 != 0) {
                            _tmpIsSelected = true;
                        } else {
                            _tmpIsSelected = false;
                        }

                        _item.setSelected(_tmpIsSelected);
                        _result.add(_item);
                    }

                    // Assigned only when the loop ends normally; if a read throws, finally still
                    // closes the cursor and the exception reaches the subscriber as an error.
                    _loaded = _result;
                } finally {
                    _cursor.close();
                }

                return _loaded;
            }

            @Override
            public List<WallpaperGallery> call() {
                // call() only delegates, keeping the row mapping in readAll().
                return readAll();
            }

            @Override
            protected void finalize() {
                // The pooled query goes back to Room only when this Callable is garbage-collected,
                // so every subscription to the same Maybe can still run it.
                _statement.release();
            }
        });
    }

    @Override
    public void setDefault(final int id) {
        // Acquires the shared compiled statement. It must be handed back through release(_stmt) in
        // the finally block, or later calls cannot reuse it.
        final SupportSQLiteStatement _stmt = this.setDefaultStatement.acquire();
        // Bound before the transaction starts; SQLite parameter positions are 1-based.
        _stmt.bindLong(1, id);
        // Begins a transaction. setTransactionSuccessful() marks it successful and endTransaction()
        // ends it. If execution throws, setTransactionSuccessful() is skipped, so endTransaction()
        // rolls back.
        this.database.beginTransaction();

        try {
            // The returned count of changed rows is dropped, so an id with no row passes without
            // error.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.setDefaultStatement.release(_stmt);
        }

    }

    @Override
    public void updateName(final int id, final String galleryName) {
        // The statement object is shared, so both placeholders are rebound on every call and no
        // value from an earlier rename carries over.
        final SupportSQLiteStatement _stmt = this.renameStatement.acquire();
        // A null name sets the column to NULL, which the nullable name column allows.
        if (galleryName == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, galleryName);
        }

        _stmt.bindLong(2, id);
        this.database.beginTransaction();

        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.renameStatement.release(_stmt);
        }

    }

    @Override
    public void insert(final WallpaperGallery wallpaperGallery) {
        // The adapter acquires and releases its own statement, so only the transaction is handled
        // here; a constraint failure propagates after endTransaction rolls back.
        this.database.beginTransaction();

        try {
            this.insertionAdapter.insert(wallpaperGallery);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    @Override
    public void clearPreview() {
        // Not parameterized, so nothing is bound between acquiring and executing.
        final SupportSQLiteStatement _stmt = this.clearPreviewStatement.acquire();
        this.database.beginTransaction();

        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.clearPreviewStatement.release(_stmt);
        }

    }

    @Override
    public void setPreview(final int id) {
        final SupportSQLiteStatement _stmt = this.setPreviewStatement.acquire();
        // Widened to long for bindLong; any int id fits.
        _stmt.bindLong(1, (long) id);
        this.database.beginTransaction();

        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.setPreviewStatement.release(_stmt);
        }


    }

    @Override
    public void delete(final WallpaperGallery wallpaperGallery) {
        this.database.beginTransaction();

        try {
            // handle returns the number of deleted rows, which is ignored here.
            this.deletionAdapter.handle(wallpaperGallery);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    @Override
    public void clearDefault() {
        final SupportSQLiteStatement _stmt = this.clearDefaultStatement.acquire();
        this.database.beginTransaction();

        try {
            // All rows change in one statement inside one transaction, so either every flag resets
            // or none do.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.clearDefaultStatement.release(_stmt);
        }

    }

    @Override
    public io.reactivex.Maybe<WallpaperGallery> getDefault() {
        // No ORDER BY, so with several flagged rows the first row SQLite returns is the one
        // mapped.
        final String _sql = "SELECT * FROM wallpaper_gallery  WHERE is_default = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return io.reactivex.Maybe.fromCallable(new Callable<WallpaperGallery>() {
            public WallpaperGallery readDefault() {
                final Cursor _cursor = DBUtil.query(WallpaperGalleryDaoImpl.this.database, _statement, false);
                WallpaperGallery _loaded;
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfPathCover = CursorUtil.getColumnIndexOrThrow(_cursor, "path_cover");
                    final int _cursorIndexOfPathZip = CursorUtil.getColumnIndexOrThrow(_cursor, "path_zip");
                    final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
                    final int _cursorIndexOfIsSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "is_system");
                    final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    final int _cursorIndexOfIsPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "is_preview");
                    final int _cursorIndexOfIsLongPressed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_long_pressed");
                    final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
                    final WallpaperGallery _result;
                    // Only the first row is read; moveToFirst fails when no row is flagged,
                    // leaving _result null.
                    if (_cursor.moveToFirst()) {
                        _result = new WallpaperGallery();
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _result.setId(_tmpId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        _result.setName(_tmpName);
                        final String _tmpPathCover;
                        _tmpPathCover = _cursor.getString(_cursorIndexOfPathCover);
                        _result.setCover(_tmpPathCover);
                        final String _tmpPathZip;
                        _tmpPathZip = _cursor.getString(_cursorIndexOfPathZip);
                        _result.setZip(_tmpPathZip);
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
                        boolean _tmpIsDefault;
                        if (_tmp != 0) {
                            _tmpIsDefault = true;
                        } else {
                            _tmpIsDefault = false;
                        }

                        _result.setDefault(_tmpIsDefault);
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSystem);
                        boolean _tmpIsSystem;
                        if (_tmp_1 != 0) {
                            _tmpIsSystem = true;
                        } else {
                            _tmpIsSystem = false;
                        }

                        _result.setSystem(_tmpIsSystem);
                        final long _tmpTimeStamp;
                        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
                        _result.setTimestamp(_tmpTimeStamp);
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsPreview);
                        boolean _tmpIsPreview;
                        if (_tmp_2 != 0) {
                            _tmpIsPreview = true;
                        } else {
                            _tmpIsPreview = false;
                        }

                        _result.setPreview(_tmpIsPreview);
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsLongPressed);
                        boolean _tmpIsLongPressed;
                        if (_tmp_3 != 0) {
                            _tmpIsLongPressed = true;
                        } else {
                            _tmpIsLongPressed = false;
                        }

                        _result.setLongPressed(_tmpIsLongPressed);
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsSelected);
                        boolean _tmpIsSelected;
                        if (_tmp_4 != 0) {
                            _tmpIsSelected = true;
                        } else {
                            _tmpIsSelected = false;
                        }

                        _result.setSelected(_tmpIsSelected);
                    } else {
                        // A null result makes the Maybe complete without a value instead of
                        // emitting.
                        _result = null;
                    }

                    _loaded = _result;
                } finally {
                    _cursor.close();
                }

                return _loaded;
            }

            @Override
            public WallpaperGallery call() {
                return readDefault();
            }

            @Override
            protected void finalize() {
                // Same late release as in getAll(): the query stays valid for every subscription
                // until this Callable is collected.
                _statement.release();
            }
        });
    }

    @Override
    public io.reactivex.Maybe<WallpaperGallery> getPreview() {
        // Filters on is_preview = 1; setPreview alone can leave several rows matching, and then
        // only the first returned row is mapped.
        final String _sql = "SELECT * FROM wallpaper_gallery  WHERE is_preview = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return io.reactivex.Maybe.fromCallable(new Callable<WallpaperGallery>() {
            public WallpaperGallery readPreview() {
                final Cursor _cursor = DBUtil.query(WallpaperGalleryDaoImpl.this.database, _statement, false);
                WallpaperGallery _loaded;
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfPathCover = CursorUtil.getColumnIndexOrThrow(_cursor, "path_cover");
                    final int _cursorIndexOfPathZip = CursorUtil.getColumnIndexOrThrow(_cursor, "path_zip");
                    final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
                    final int _cursorIndexOfIsSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "is_system");
                    final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    final int _cursorIndexOfIsPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "is_preview");
                    final int _cursorIndexOfIsLongPressed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_long_pressed");
                    final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
                    final WallpaperGallery _result;
                    // An empty result, for example after clearPreview() with no later
                    // setPreview(), yields null and so an empty Maybe.
                    if (_cursor.moveToFirst()) {
                        _result = new WallpaperGallery();
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _result.setId(_tmpId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        _result.setName(_tmpName);
                        final String _tmpPathCover;
                        _tmpPathCover = _cursor.getString(_cursorIndexOfPathCover);
                        _result.setCover(_tmpPathCover);
                        final String _tmpPathZip;
                        _tmpPathZip = _cursor.getString(_cursorIndexOfPathZip);
                        _result.setZip(_tmpPathZip);
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
                        boolean _tmpIsDefault;
                        if (_tmp != 0) {
                            _tmpIsDefault = true;
                        } else {
                            _tmpIsDefault = false;
                        }

                        _result.setDefault(_tmpIsDefault);
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSystem);
                        boolean _tmpIsSystem;
                        if (_tmp_1 != 0) {
                            _tmpIsSystem = true;
                        } else {
                            _tmpIsSystem = false;
                        }

                        _result.setSystem(_tmpIsSystem);
                        final long _tmpTimeStamp;
                        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
                        _result.setTimestamp(_tmpTimeStamp);
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsPreview);
                        boolean _tmpIsPreview;
                        if (_tmp_2 != 0) {
                            _tmpIsPreview = true;
                        } else {
                            _tmpIsPreview = false;
                        }

                        _result.setPreview(_tmpIsPreview);
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsLongPressed);
                        boolean _tmpIsLongPressed;
                        if (_tmp_3 != 0) {
                            _tmpIsLongPressed = true;
                        } else {
                            _tmpIsLongPressed = false;
                        }

                        _result.setLongPressed(_tmpIsLongPressed);
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsSelected);
                        boolean _tmpIsSelected;
                        if (_tmp_4 != 0) {
                            _tmpIsSelected = true;
                        } else {
                            _tmpIsSelected = false;
                        }

                        _result.setSelected(_tmpIsSelected);
                    } else {
                        _result = null;
                    }

                    _loaded = _result;
                } finally {
                    _cursor.close();
                }

                return _loaded;
            }

            @Override
            public WallpaperGallery call() {
                return readPreview();
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public io.reactivex.Maybe<WallpaperGallery> getLatest() {
        // LIMIT 1 after the descending sort keeps only the newest row; among rows tied on the top
        // timestamp, the SQL does not fix which one is returned.
        final String _sql = "SELECT * FROM wallpaper_gallery ORDER BY timestamp DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return io.reactivex.Maybe.fromCallable(new Callable<WallpaperGallery>() {
            public WallpaperGallery readLatest() {
                final Cursor _cursor = DBUtil.query(WallpaperGalleryDaoImpl.this.database, _statement, false);
                WallpaperGallery _loaded;
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfPathCover = CursorUtil.getColumnIndexOrThrow(_cursor, "path_cover");
                    final int _cursorIndexOfPathZip = CursorUtil.getColumnIndexOrThrow(_cursor, "path_zip");
                    final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
                    final int _cursorIndexOfIsSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "is_system");
                    final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    final int _cursorIndexOfIsPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "is_preview");
                    final int _cursorIndexOfIsLongPressed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_long_pressed");
                    final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
                    final WallpaperGallery _result;
                    // moveToFirst fails only on an empty table here, since LIMIT 1 otherwise
                    // returns exactly one row.
                    if (_cursor.moveToFirst()) {
                        _result = new WallpaperGallery();
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _result.setId(_tmpId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        _result.setName(_tmpName);
                        final String _tmpPathCover;
                        _tmpPathCover = _cursor.getString(_cursorIndexOfPathCover);
                        _result.setCover(_tmpPathCover);
                        final String _tmpPathZip;
                        _tmpPathZip = _cursor.getString(_cursorIndexOfPathZip);
                        _result.setZip(_tmpPathZip);
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
                        boolean _tmpIsDefault;
                        if (_tmp != 0) {
                            _tmpIsDefault = true;
                        } else {
                            _tmpIsDefault = false;
                        }

                        _result.setDefault(_tmpIsDefault);
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSystem);
                        boolean _tmpIsSystem;
                        if (_tmp_1 != 0) {
                            _tmpIsSystem = true;
                        } else {
                            _tmpIsSystem = false;
                        }

                        _result.setSystem(_tmpIsSystem);
                        final long _tmpTimeStamp;
                        // This is the sort key, so the mapped value is the largest timestamp
                        // stored.
                        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
                        _result.setTimestamp(_tmpTimeStamp);
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsPreview);
                        boolean _tmpIsPreview;
                        if (_tmp_2 != 0) {
                            _tmpIsPreview = true;
                        } else {
                            _tmpIsPreview = false;
                        }

                        _result.setPreview(_tmpIsPreview);
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsLongPressed);
                        boolean _tmpIsLongPressed;
                        if (_tmp_3 != 0) {
                            _tmpIsLongPressed = true;
                        } else {
                            _tmpIsLongPressed = false;
                        }

                        _result.setLongPressed(_tmpIsLongPressed);
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsSelected);
                        boolean _tmpIsSelected;
                        if (_tmp_4 != 0) {
                            _tmpIsSelected = true;
                        } else {
                            _tmpIsSelected = false;
                        }

                        _result.setSelected(_tmpIsSelected);
                    } else {
                        // An empty table gives null, which completes the Maybe empty.
                        _result = null;
                    }

                    _loaded = _result;
                } finally {
                    _cursor.close();
                }

                return _loaded;
            }

            @Override
            public WallpaperGallery call() {
                return readLatest();
            }

            @Override
            protected void finalize() {
                // The captured query returns to the pool only when this Callable is collected.
                _statement.release();
            }
        });
    }
}

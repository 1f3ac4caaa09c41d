// Stand-in for the device's MediaStore video table (the ContentProvider behind the `media` authority),
// which is part of the host, not of the app. It keeps the video rows a media scanner inserts and
// answers queries on content://media/external/video/media[/id] with SQL, values bound as parameters;
// the sort order goes into ORDER BY as given, so a "limit/offset" in it pages the rows. Files are
// opened through their _data path. Register it with Robolectric.setupContentProvider(
// MediaStoreProvider.class, MediaStore.AUTHORITY).
package host.mediastore;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.FileNotFoundException;

public class MediaStoreProvider extends ContentProvider {

    private static final String TABLE = "video";
    private static final int VIDEOS = 1;
    private static final int VIDEO_ID = 2;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(MediaStore.AUTHORITY, "external/video/media", VIDEOS);
        MATCHER.addURI(MediaStore.AUTHORITY, "external/video/media/#", VIDEO_ID);
    }

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        // Rows live in memory only, because the database has a null name; unlike the device's
        // store, nothing outlives the provider.
        helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Only these columns exist, so a projection naming any other MediaStore column
                // fails here but not on a device.
                db.execSQL("CREATE TABLE " + TABLE + " ("
                        + MediaStore.Video.Media._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + MediaStore.Video.Media.DATA + " TEXT, "
                        + MediaStore.Video.Media.TITLE + " TEXT, "
                        + MediaStore.Video.Media.DATE_TAKEN + " INTEGER, "
                        + MediaStore.Video.Media.MINI_THUMB_MAGIC + " INTEGER, "
                        + MediaStore.Video.Media.RESOLUTION + " TEXT, "
                        + MediaStore.Video.Media.DURATION + " INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return helper.getReadableDatabase().query(TABLE, projection, whereFor(uri, selection),
                argsFor(uri, selectionArgs), null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (MATCHER.match(uri) != VIDEOS) {
            throw new IllegalArgumentException("Unknown Uri " + uri);
        }
        long id = helper.getWritableDatabase().insert(TABLE, null, values);
        return id < 0 ? null : ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().update(TABLE, values, whereFor(uri, selection), argsFor(uri, selectionArgs));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().delete(TABLE, whereFor(uri, selection), argsFor(uri, selectionArgs));
    }

    @Override
    public String getType(Uri uri) {
        // Gives null for every Uri, where MediaStore reports the video MIME types.
        return null;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Looks up the row's _data path and opens that file.
        return openFileHelper(uri, mode);
    }

    /**
     * A Uri naming one video adds "_id = ?" to the caller's selection.
     */
    private static String whereFor(Uri uri, String selection) {
        switch (MATCHER.match(uri)) {
            case VIDEOS:
                return selection;
            case VIDEO_ID:
                return DatabaseUtils.concatenateWhere(selection, MediaStore.Video.Media._ID + " = ?");
            default:
                throw new IllegalArgumentException("Unknown Uri " + uri);
        }
    }

    private static String[] argsFor(Uri uri, String[] selectionArgs) {
        if (MATCHER.match(uri) == VIDEO_ID) {
            return DatabaseUtils.appendSelectionArgs(selectionArgs, new String[]{uri.getLastPathSegment()});
        }
        return selectionArgs;
    }
}

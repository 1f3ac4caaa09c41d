/*
 * Wraps the Context's ContentResolver to read video rows from MediaStore and to copy a content
 * URI's bytes into a private file. Each query method hands back the resolver's Cursor as is, so
 * the caller owns it and must close it.
 */
package com.telmera.wikolivewallpaper.data;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.telmera.log.Logger;
import com.telmera.wikolivewallpaper.storage.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ContentProviderManager {

    /**
     * Used only to reach the ContentResolver and the app's private files directory.
     */
    private Context context;

    public ContentProviderManager(Context _context) {
        this.context = _context;
    }

    /**
     * Returns one page of 30 videos longer than 1200 ms, newest first by date taken, starting at
     * the given offset.
     */
    public Cursor queryVideos(int _offset) {
        ContentResolver resolver = context.getContentResolver();
        // LIMIT and OFFSET are added to the end of the ORDER BY text, so an offset of 60 gives the
        // third page, rows 61 to 90.
        String sortOrder = MediaStore.Video.Media.DATE_TAKEN + " DESC limit 30 offset " + _offset;
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

        // The duration bound goes in as a bound argument, not inline. queryByPath uses these same
        // seven columns in the same order, so code reading either cursor can use the same column
        // indexes.
        return resolver.query(uri, new String[]{
                MediaStore.Video.VideoColumns.DATA,
                MediaStore.Video.Media.DATE_TAKEN,
                MediaStore.Video.Media._ID,
                MediaStore.Video.VideoColumns.TITLE,
                MediaStore.Video.VideoColumns.MINI_THUMB_MAGIC,
                MediaStore.Video.Media.RESOLUTION,
                MediaStore.Video.Media.DURATION,
        }, MediaStore.Video.Media.DURATION + " > ?", new String[]{"1200"}, sortOrder);
    }

    /**
     * Has no selection and no sort order, so it returns every row the URI resolves to; a URI for a
     * single item gives at most one row holding its DATA path.
     */
    public Cursor queryPath(Uri _uri) {
        ContentResolver resolver = context.getContentResolver();
        return resolver.query(
                _uri,
                new String[]{MediaStore.Images.ImageColumns.DATA},
                null,
                null,
                null
        );
    }

    /**
     * Needs an exact match on the stored DATA path with no sort order; a path that MediaStore has
     * not indexed gives an empty cursor.
     */
    public Cursor queryByPath(String _path) {
        ContentResolver resolver = context.getContentResolver();

        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

        return resolver.query(uri, new String[]{
                MediaStore.Video.VideoColumns.DATA,
                MediaStore.Video.Media.DATE_TAKEN,
                MediaStore.Video.Media._ID,
                MediaStore.Video.VideoColumns.TITLE,
                MediaStore.Video.VideoColumns.MINI_THUMB_MAGIC,
                MediaStore.Video.Media.RESOLUTION,
                MediaStore.Video.Media.DURATION
                },
                MediaStore.Video.VideoColumns.DATA + "=?", new String[]{_path}, null
        );
    }

    /**
     * try-with-resources closes the input stream on both the success path and the error path. An
     * IOException is logged and the method returns null, so callers must check for null.
     */
    public File copyVideoToCache(Uri _uri) {
        try (InputStream inputStream = context.getContentResolver().openInputStream(_uri);) {
            // Every call writes to the same tmp.mp4, so each copy replaces the one before it.
            File file = new File(context.getFilesDir().getPath() + "/tmp.mp4");
            FileUtils.copyStream(inputStream, file);

            return file;
        } catch (IOException e) {
            Logger.error("ContentProviderManager", e.getMessage());
        }

        return null;
    }
}

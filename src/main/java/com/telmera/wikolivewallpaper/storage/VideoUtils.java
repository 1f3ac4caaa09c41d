package com.telmera.wikolivewallpaper.storage;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.telmera.wikolivewallpaper.wpvideoselection.model.VideoModel;
import com.telmera.wikolivewallpaper.wpvideoselection.reader.VideoMetadataReaderFactory;

import java.util.Arrays;
import java.util.List;

/**
 * Reads picked videos and compares their frames with the screen.
 */
public class VideoUtils {

    /**
     * The columns the selection screen's reader maps into a VideoModel.
     */
    private static final String[] VIDEO_COLUMNS = {
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.TITLE,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.RESOLUTION
    };

    private VideoUtils() {
    }

    /**
     * Reads the video behind a content URI returned by the camera or the video picker, the same
     * way the selection screen reads its rows. A URI the resolver answers with no cursor or no row
     * gives an empty model; a query the provider refuses throws.
     */
    public static VideoModel readVideoItem(Context context, Uri uri) {
        // try-with-resources skips close when the resolver returns null, so a null cursor needs no
        // extra check.
        try (Cursor cursor = context.getContentResolver().query(uri, VIDEO_COLUMNS, null, null, null)) {
            // A cursor with no first row is passed as null so the reader builds an empty model
            // instead of reading past the end.
            return VideoMetadataReaderFactory.newInstance()
                    .readFromCursor(cursor != null && cursor.moveToFirst() ? cursor : null);
        }
    }

    /**
     * True when the video's frames are wider than high.
     */
    public static boolean isUnrotated(VideoModel video) {
        // A square frame counts as rotated: width equal to height gives false.
        return video.getWidth() > video.getHeight();
    }

    /**
     * True when the whole frame shows on the screen at the screen's height, so no side of it is
     * cut off.
     */
    public static boolean fitsScreen(Context context, VideoModel video) {
        List<Integer> screenSize = getScreenSize(context);
        // Compares aspect ratios by cross-multiplying in long to keep the products in range.
        // Example: screen 1080x2340 and video 1920x1080 give 4,492,800 against 1,166,400, so it
        // does not fit.
        return (long) video.getWidth() * screenSize.get(1) <= (long) screenSize.get(0) * video.getHeight();
    }

    /**
     * The full size of the display in pixels, as [width, height].
     */
    public static List<Integer> getScreenSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics counts the system bars, so this is the whole display rather than the app
        // window.
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        // fitsScreen reads width at index 0 and height at index 1.
        return Arrays.asList(metrics.widthPixels, metrics.heightPixels);
    }
}

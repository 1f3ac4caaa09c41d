/*
 * Turns the frames that WallpaperImporter unpacked into bitmaps, in playing order. Each load makes
 * sure its folder exists, lists the files, sorts them with FRAME_ORDER, and decodes each one at a
 * power-of-two sample size chosen from the display's width and height. Files that BitmapFactory
 * cannot decode are skipped, so the list can be shorter than the folder. getStatusBarHeight reads
 * the platform's status_bar_height dimension in the same way ScreenUtils reads the navigation bar,
 * and gives 0 when the platform defines none.
 */
package com.telmera.wikolivewallpaper.storage;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

import com.telmera.wikolivewallpaper.exception.DirectoryCreationException;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Decodes the frames that WallpaperImporter unpacked, sampled down to the screen size.
 */
public class WallpaperPreviews {

    /**
     * Frames are named out1.jpg, out2.jpg, ...: a shorter name is an earlier frame.
     */
    private static final Comparator<File> FRAME_ORDER = new Comparator<File>() {
        @Override
        public int compare(File first, File second) {
            // Plain string order would put out10.jpg before out2.jpg. Here out9.jpg (8 characters)
            // sorts before out10.jpg (9), and names of equal length fall back to string order.
            int byLength = first.getName().length() - second.getName().length();
            return byLength != 0 ? byLength : first.getName().compareTo(second.getName());
        }
    };

    private WallpaperPreviews() {
    }

    /**
     * The frames of the wallpaper being previewed.
     */
    public static List<Bitmap> loadPreviewFrames(Context context) throws DirectoryCreationException {
        // A folder that was just created, or one left empty, gives an empty list. A folder that
        // cannot be created throws DirectoryCreationException instead.
        return decodeFrames(context, FileUtils.getOrCreateDir(context, WallpaperImporter.PREVIEW_DIRECTORY));
    }

    /**
     * The frames of the default wallpaper.
     */
    public static List<Bitmap> loadDefaults(Context context) throws DirectoryCreationException {
        return decodeFrames(context, FileUtils.getOrCreateDir(context, WallpaperImporter.DEFAULT_DIRECTORY));
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    private static List<Bitmap> decodeFrames(Context context, File folder) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        List<Bitmap> frames = new ArrayList<>();
        File[] files = folder.listFiles();
        // listFiles returns null when the path is not a directory or cannot be read, and that case
        // also gives an empty list.
        if (files == null) {
            return frames;
        }
        Arrays.sort(files, FRAME_ORDER);
        for (File file : files) {
            Bitmap frame = decodeFrame(file, metrics.widthPixels, metrics.heightPixels);
            if (frame != null) {
                frames.add(frame);
            }
        }
        return frames;
    }

    private static Bitmap decodeFrame(File file, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only outWidth and outHeight and allocates no pixels. The sample
        // size has to be known before the second, real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight, width, height);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    /**
     * The largest power of two that still leaves the frame at least as large as the screen.
     */
    private static int sampleSize(int frameWidth, int frameHeight, int width, int height) {
        int sampleSize = 1;
        // Halving continues only while both sides stay at least the screen's size. For a 2160x3840
        // frame on a 1080x1920 screen: at 2 the frame is 1080x1920, which still fits, and at 4 it
        // would be 540 wide, so the result is 2.
        while (frameWidth / (sampleSize * 2) >= width && frameHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2;
        }
        return sampleSize;
    }
}

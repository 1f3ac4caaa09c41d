package com.telmera.wikolivewallpaper.storage;

import android.content.Context;

import com.telmera.wikolivewallpaper.data.WallpaperHolder;
import com.telmera.wikolivewallpaper.data.db.WallpaperGalleryRepository;
import com.telmera.wikolivewallpaper.exception.DirectoryCreationException;
import com.telmera.wikolivewallpaper.wpgallery.WallpaperPreview;
import com.telmera.wikolivewallpaper.wpgallery.factory.WallpaperPreviewLoader;
import com.telmera.wikolivewallpaper.wpgallery.model.WallpaperGallery;
import com.telmera.wikolivewallpaper.wpvideoediting.mapper.ResultCreator;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import io.reactivex.Observable;

/**
 * Puts the frames of a gallery wallpaper where they are read: the preview folder while the
 * wallpaper is tried in the live-wallpaper picker, the default folder once it is applied.
 */
public class WallpaperImporter {

    /**
     * Both paths are relative to the app's files folder; WallpaperPreviews reads the same two
     * constants.
     */
    static final String PREVIEW_DIRECTORY = "WikoLiveWallpaper/preview";
    static final String DEFAULT_DIRECTORY = "WikoLiveWallpaper/default";

    private WallpaperImporter() {
    }

    /**
     * Replaces the default frames with the wallpaper's frames and emits the wallpaper. The
     * database is not touched.
     */
    public static Observable<WallpaperGallery> importDefault(Context context, WallpaperGallery wallpaper) {
        // Nothing is unpacked until the result is subscribed to; it runs on the subscriber's
        // thread, and an exception arrives as onError.
        return Observable.just(wallpaper)
                .map(step -> unpackFrames(context, step, DEFAULT_DIRECTORY));
    }

    /**
     * Makes the wallpaper the only preview row, unpacks its frames into the preview folder and
     * holds the preview built from them as pending.
     */
    public static Observable<WallpaperGallery> importWallpaper(Context context, WallpaperGallery wallpaper,
            WallpaperGalleryRepository database, WallpaperPreviewLoader loader, WallpaperHolder holder) {
        // The preview is built only after the frames are in the preview folder.
        return importPreview(context, wallpaper, database)
                .map(step -> holdPending(holder, loader.loadFrames(step), step));
    }

    /**
     * Same as above, with the preview built by the editing screen's creator.
     */
    public static Observable<WallpaperGallery> importWallpaper(Context context, WallpaperGallery wallpaper,
            WallpaperGalleryRepository database, ResultCreator creator, WallpaperHolder holder) {
        return importPreview(context, wallpaper, database)
                .map(step -> holdPending(holder, creator.create(step), step));
    }

    private static Observable<WallpaperGallery> importPreview(Context context, WallpaperGallery wallpaper,
            WallpaperGalleryRepository database) {
        // The database is changed before unpacking, so if unpacking fails the preview row already
        // points at this wallpaper.
        return Observable.just(wallpaper)
                .map(step -> markPreview(database, step))
                .map(step -> unpackFrames(context, step, PREVIEW_DIRECTORY));
    }

    private static WallpaperGallery markPreview(WallpaperGalleryRepository database, WallpaperGallery wallpaper) {
        // Clearing first leaves at most one preview row.
        database.clearPreview();
        database.setPreview(wallpaper);
        return wallpaper;
    }

    private static WallpaperGallery holdPending(WallpaperHolder holder, WallpaperPreview preview,
            WallpaperGallery wallpaper) {
        holder.setPending(preview);
        return wallpaper;
    }

    /**
     * Empties the folder, then writes every frame of the wallpaper's .wlp zip into it under the
     * frame's file name.
     */
    private static WallpaperGallery unpackFrames(Context context, WallpaperGallery wallpaper, String directory)
            throws DirectoryCreationException, IOException {
        File folder = FileUtils.getOrCreateDir(context, directory);
        // Emptying first keeps frames of a previous wallpaper from mixing into this one.
        FileUtils.deleteContents(folder);
        try (ZipFile zip = new ZipFile(wallpaper.getZip())) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                // Folder entries are skipped; their files still come through as their own entries.
                if (!entry.isDirectory()) {
                    // Only the last name segment is kept, so "frames/out1.jpg" is written as
                    // out1.jpg directly in the folder.
                    FileUtils.copyStream(zip.getInputStream(entry), new File(folder, new File(entry.getName()).getName()));
                }
            }
        }
        return wallpaper;
    }
}

/*
 * Runs the gallery's wallpaper operations as cold RxJava chains that do nothing until they are
 * subscribed to. Each public operation seeds a chain with Observable.just and passes one
 * WallpaperGallery through private steps. These steps act on the database, the WallpaperHolder
 * cache or the preview folder and return their input unchanged, so they chain with map, while
 * steps that return streams are joined with flatMap. Saving is handed to WallpaperImporter.
 */
package com.telmera.wikolivewallpaper.wpgallery.model;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.telmera.log.Logger;
import com.telmera.wikolivewallpaper.data.WallpaperHolder;
import com.telmera.wikolivewallpaper.data.db.WallpaperGalleryRepository;
import com.telmera.wikolivewallpaper.exception.DirectoryCreationException;
import com.telmera.wikolivewallpaper.storage.FileUtils;
import com.telmera.wikolivewallpaper.storage.WallpaperImporter;
import com.telmera.wikolivewallpaper.wpgallery.WallpaperPreview;
import com.telmera.wikolivewallpaper.wpgallery.factory.WallpaperPreviewLoader;

import java.io.File;

/**
 * Loading, saving, resetting and deleting wallpapers
 */

public class CrudWallpaperDataRepository
        implements WallpaperRepository
{

    /**
     * In-memory holder: a reset clears its current entry, and applying a preview sets its pending
     * frames.
     */
    private final WallpaperHolder cache;
    private final Context context;
    private final WallpaperGalleryRepository database;
    private final WallpaperPreviewLoader previewLoader;

    public CrudWallpaperDataRepository(Context context, WallpaperGalleryRepository database,
                                       WallpaperHolder cache, WallpaperPreviewLoader previewLoader)
    {
        this.database = database;
        this.cache = cache;
        this.previewLoader = previewLoader;
        this.context = context;
    }

    private ObservableSource<WallpaperGallery> loadFromDatabase(Integer step) {
        return this.database.getPreview().toObservable();
    }

    /**
     * Despite its name, this also reads the preview entry from the database, the same way
     * loadFromDatabase does, and does not touch the WallpaperHolder cache.
     */
    private ObservableSource<WallpaperGallery> loadFromCache(Integer step) {
        return this.database.getPreview().toObservable();
    }

    private ObservableSource<WallpaperGallery> importAsDefault(WallpaperGallery wallpaper) {
        return WallpaperImporter.importDefault(context,wallpaper);
    }

    /**
     * Deletes the database row, then the zip's whole parent folder: for a/b/w.zip it removes a/b
     * and everything inside it.
     */
    private WallpaperGallery deleteWallpaperFiles(WallpaperGallery wallpaper) {
        // Delete database entry
        database.delete(wallpaper);
        // Delete wallpaper files
        File toBeDeleted = new File(wallpaper.getZip()).getParentFile();
        if (toBeDeleted.exists()) {
            // A failed deletion is only logged, and the wallpaper is still emitted, so the
            // subscriber sees no error for files left behind.
            if (!FileUtils.deleteRecursively(toBeDeleted)) {
                Logger.error("CrudWallpaperDataReposi",
                        "deleteWallpaper: could not delete folder " + toBeDeleted.getAbsolutePath());
            }
        }
        return wallpaper;
    }

    /**
     * Creates the preview folder if needed and empties it. A DirectoryCreationException becomes
     * onError, since RxJava 2 map functions may throw checked exceptions.
     */
    private WallpaperGallery createPreviewFolder(WallpaperGallery step) throws DirectoryCreationException {
        // Get or create the preview directory and empty it
        File cover = FileUtils.getOrCreateDir(context, "WikoLiveWallpaper/preview");
        FileUtils.deleteContents(cover);
        return step;
    }

    private WallpaperGallery clearCache(WallpaperGallery wallpaper) {
        cache.clearCurrent();
        return wallpaper;
    }

    private WallpaperGallery clearDatabase(WallpaperGallery step) {
        database.clearPreview();
        return step;
    }

    /**
     * Stores this wallpaper's default frames as pending in the cache, and runs last in
     * applyPreviewAsDefault.
     */
    private WallpaperGallery holdDefaultFramesAsPending(WallpaperGallery step) throws DirectoryCreationException {
        WallpaperPreview data = this.previewLoader.loadDefaultFrames(step);
        cache.setPending(data);
        return step;
    }

    private WallpaperGallery markDefault(WallpaperGallery step) {
        this.database.setDefault(step);
        return step;
    }

    /**
     * Does the same work as createPreviewFolder, and runs after the import in
     * applyPreviewAsDefault.
     */
    private WallpaperGallery ensurePreviewFolder(WallpaperGallery step) throws DirectoryCreationException {
        File cover = FileUtils.getOrCreateDir(context, "WikoLiveWallpaper/preview");
        FileUtils.deleteContents(cover);
        return step;
    }

    /**
     * Same as clearDatabase: only the stored preview is removed, while the object read upstream
     * keeps flowing down the chain.
     */
    private WallpaperGallery resetDatabase(WallpaperGallery step) {
        this.database.clearPreview();
        return step;
    }

    private WallpaperGallery clearDefaultFlag(WallpaperGallery step) {
        this.database.clearDefault();
        return step;
    }

    /**
     * The steps run in the written order. Default and preview are cleared before unpackAsDefault
     * runs, and the preview folder is emptied before the new default is marked and its default
     * frames are held as pending in the cache.
     */
    @Override
    public Observable<WallpaperGallery> applyPreviewAsDefault() {
        // Load the preview entry, clear default and preview, unpack its frames as the default,
        // then mark it as default and hold its default frames as pending in the cache

        return Observable.just(0)

                .flatMap(
                    step -> loadFromDatabase(step)
                )
                .map(
                    step -> clearDefaultFlag(step)
                )
                .map(
                    step -> resetDatabase(step)
                )
                .flatMap(
                    step -> unpackAsDefault(step)
                )
                .map(
                    step -> ensurePreviewFolder(step)
                )
                .map(
                    step -> markDefault(step)
                )
                .map(
                    step -> holdDefaultFramesAsPending(step)
                )

                ;
    }

    @Override
    public Observable<WallpaperGallery> saveWallpaper(WallpaperGallery data)
    {
        // Hands the whole save to WallpaperImporter, passing it all four collaborators this
        // repository holds.
        return WallpaperImporter.importWallpaper(this.context, data, this.database, this.previewLoader, this.cache);
    }


    @Override
    public Observable<WallpaperGallery> resetWallpapers() {
        // Reads the preview entry, removes it from the database, clears the cache's current entry
        // and empties the preview folder. Subscribers receive the preview entry that was read.
        return Observable.just(0)

                .flatMap(
                    step -> loadFromCache(step)
                )
                .map(
                    step -> clearDatabase(step)
                )
                .map(
                    step -> clearCache(step)
                )

                .map(
                    step -> createPreviewFolder(step)
                )

        ;
    }

    @Override
    public Observable<WallpaperGallery> deleteWallpaper(WallpaperGallery wallpaper)
    {
        // Nothing is deleted until subscription, and an exception thrown by the database or file
        // step reaches the subscriber as onError.
        return Observable.just(wallpaper)
                .map(
                        step -> deleteWallpaperFiles(step)
                )

        ;
    }

    /**
     * This is public and also used inside applyPreviewAsDefault; it only wraps
     * WallpaperImporter.importDefault.
     */
    public Observable<WallpaperGallery> unpackAsDefault(WallpaperGallery wallpaper){
        // Because importDefault is called inside flatMap, the import starts only when the result
        // is subscribed to, not when this method is called.
        return Observable.just(wallpaper)
                .flatMap(
                        step -> importAsDefault(step)
                )
                ;
    }

}

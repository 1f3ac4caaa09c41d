/*
 * Imports a picked video as a wallpaper: the video is mapped to a gallery entry, the latest entry
 * is then read from the database, and that latest entry is handed to WallpaperImporter with the
 * context, database, result creator and wallpaper holder. Each step is a flatMap, so a step that
 * emits nothing stops the chain and an error from any step ends it.
 */
package com.telmera.wikolivewallpaper.wpvideoediting.repository;

import android.content.Context;

import com.telmera.wikolivewallpaper.data.WallpaperHolder;
import com.telmera.wikolivewallpaper.data.db.WallpaperGalleryRepository;
import com.telmera.wikolivewallpaper.storage.WallpaperImporter;
import com.telmera.wikolivewallpaper.wpgallery.model.WallpaperGallery;
import com.telmera.wikolivewallpaper.wpvideoediting.mapper.ItemMapper;
import com.telmera.wikolivewallpaper.wpvideoediting.mapper.ResultCreator;
import com.telmera.wikolivewallpaper.wpvideoselection.model.VideoModel;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public class EditingProcessor implements SelectionProcessor {

    private final WallpaperGalleryRepository database;
    private final Context context;
    private ItemMapper mapper;
    private final WallpaperHolder settings;
    private final ResultCreator resultCreator;


    EditingProcessor(Context context,
                     WallpaperGalleryRepository database,
                     ItemMapper selectionMapper,
                     WallpaperHolder settings,
                     ResultCreator resultCreator) {
        this.database = database;
        this.context = context;
        this.mapper = selectionMapper;
        this.settings = settings;
        this.resultCreator = resultCreator;
    }

    @Override
    public Observable<WallpaperGallery> process(VideoModel item) {
        // The order matters: the lookup in queryItem runs only after mapping has emitted, and the
        // import only after the lookup emits an entry.
        return Observable.just(item)
                .flatMap((Function<VideoModel, ObservableSource<WallpaperGallery>>) op -> mapSelection(op))
                .flatMap((Function<WallpaperGallery, ObservableSource<WallpaperGallery>>) op -> queryItem(op))
                .flatMap((Function<WallpaperGallery, ObservableSource<? extends WallpaperGallery>>) op -> processItem(op));
    }

    private ObservableSource<WallpaperGallery> processItem(WallpaperGallery item) {
        return WallpaperImporter.importWallpaper(context, item, database, resultCreator, settings);
    }

    private ObservableSource<WallpaperGallery> queryItem(WallpaperGallery item) {
        // The argument is not used; the emitted entry is whatever getLatest() returns from the
        // database.
        return this.database.getLatest().toObservable();
    }


    private ObservableSource<WallpaperGallery> mapSelection(VideoModel item) {
        // A null video still emits a blank entry, since ItemMapper always returns a new object.
        return Observable.just(mapper.toItem(item));
    }
}

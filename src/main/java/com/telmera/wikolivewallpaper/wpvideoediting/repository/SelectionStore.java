/*
 * Renames the most recent gallery entry to a video's name: save reads the latest entry from the
 * database, renames it by id and emits an empty VideoModel.
 */
package com.telmera.wikolivewallpaper.wpvideoediting.repository;

import com.telmera.wikolivewallpaper.data.db.WallpaperGalleryRepository;
import com.telmera.wikolivewallpaper.wpgallery.model.WallpaperGallery;
import com.telmera.wikolivewallpaper.wpvideoselection.model.VideoModel;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public class SelectionStore {

    private WallpaperGalleryRepository database;

    SelectionStore(WallpaperGalleryRepository database) {
        this.database = database;
    }

    private VideoModel saveItem(String itemName, WallpaperGallery wallpaperGallery) {
        database.renameGallery(wallpaperGallery.getId(), itemName);
        // The returned model is new and empty, so subscribers learn only that the rename ran, not
        // what was saved.
        return new VideoModel();
    }

    private ObservableSource<WallpaperGallery> fetchLatest(VideoModel item) {
        return this.database.getLatest().toObservable();
    }


    public Observable<VideoModel> save(VideoModel item) {
        // The name is read when save is called, before subscription, so a null item throws here
        // rather than inside the stream.
        String itemName = item.getName();
        return Observable.just(item)
                .flatMap((Function<VideoModel, ObservableSource<WallpaperGallery>>) op -> fetchLatest(op))
                .map(op -> saveItem(itemName, op));
    }
}

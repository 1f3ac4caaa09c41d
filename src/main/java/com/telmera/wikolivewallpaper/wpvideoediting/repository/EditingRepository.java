/*
 * Stores edits to the gallery: saveItem renames the entry with the item's id to the item's name,
 * and pickSelection prepares a video through the extractor, inserts a gallery entry mapped from
 * it, then passes the video on to the extractor's file-deletion step.
 */
package com.telmera.wikolivewallpaper.wpvideoediting.repository;

import com.telmera.wikolivewallpaper.data.WallpaperExtractor;
import com.telmera.wikolivewallpaper.data.db.WallpaperGalleryRepository;
import com.telmera.wikolivewallpaper.wpgallery.model.WallpaperGallery;
import com.telmera.wikolivewallpaper.wpvideoediting.mapper.ItemMapper;
import com.telmera.wikolivewallpaper.wpvideoselection.model.VideoModel;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;

public class EditingRepository implements EditingGateway {

    private final WallpaperGalleryRepository database;
    private final WallpaperExtractor extractor;
    private final ItemMapper mapper;

    EditingRepository(
            WallpaperGalleryRepository database,
            WallpaperExtractor extractor,
            ItemMapper mapper) {

        this.database = database;
        this.extractor = extractor;
        this.mapper = mapper;
    }

    @Override
    public Observable<WallpaperGallery> saveItem(WallpaperGallery item) {
        // Observable.create defers the rename to subscription time and repeats it for each
        // subscriber; an exception from renameGallery reaches subscribers as onError.
        return Observable.create((ObservableOnSubscribe<WallpaperGallery>) emitter -> {
            database.renameGallery(item.getId(), item.getName());
            emitter.onNext(item);
            emitter.onComplete();
        });
    }

    @Override
    public Observable<VideoModel> pickSelection(VideoModel selection) {
        return extractor.prepare(selection)
                .map(item -> {
                    WallpaperGallery gallery = mapper.toItem(item);
                    // The insert runs for each prepared item before observeDeleteFile sees it, so
                    // the entry exists before the file step starts.
                    database.insert(gallery);

                    return item;
                })
                .flatMap((Function<VideoModel, ObservableSource<? extends VideoModel>>) extractor::observeDeleteFile);
    }

}

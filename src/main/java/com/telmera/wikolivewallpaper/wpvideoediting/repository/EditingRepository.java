package com.telmera.wikolivewallpaper.wpvideoediting.repository;

import com.telmera.wikolivewallpaper.data.WallpaperExtractor;
import com.telmera.wikolivewallpaper.data.db.WallpaperGalleryRepository;
import com.telmera.wikolivewallpaper.wpgallery.model2.WallpaperGallery;
import com.telmera.wikolivewallpaper.wpvideoediting.mapper.ItemMapper;
import com.telmera.wikolivewallpaper.wpvideoselection.model.VideoModel;

import c.b.d.e;
import c.b.f_2;
import c.b.h_2;
import c.b.i;

/**
 * Saves edits to gallery rows and turns a picked video into a stored gallery entry.
 */
public class EditingRepository implements EditingGateway {

    private final WallpaperGalleryRepository database;
    private final WallpaperExtractor preferences;
    private final ItemMapper mapper;

    EditingRepository(
            WallpaperGalleryRepository database,
            WallpaperExtractor preferences,
            ItemMapper mapper) {

        this.database = database;
        this.preferences = preferences;
        this.mapper = mapper;
    }

    @Override
    public f_2<WallpaperGallery> saveItem(WallpaperGallery item) {
        return f_2.a((h_2<WallpaperGallery>) emitter -> {
            database.renameGallery(item.getId(), item.getName());
            emitter.a(item);
            emitter.u_();
        });
    }

    @Override
    public f_2<VideoModel> pickSelection(VideoModel selection) {
        return preferences.extract(selection)
                .b(item -> {
                    WallpaperGallery itemItem = mapper.toItem(item);
                    // The insert runs inside the stream, so it happens only when the result is
                    // subscribed.
                    database.insert(itemItem);

                    return item;
                })
                .a((e<VideoModel, i<? extends VideoModel>>) preferences::cleanUp);
    }

}

package com.telmera.wikolivewallpaper.wpvideoediting.repository;

import com.telmera.wikolivewallpaper.data.db.WallpaperGalleryRepository;
import com.telmera.wikolivewallpaper.wpgallery.model2.WallpaperGallery;
import com.telmera.wikolivewallpaper.wpvideoselection.model.VideoModel;

import c.b.d.e;
import c.b.f_2;
import c.b.i;

/**
 * Renames the latest gallery row to the name of the saved video.
 */
public class SelectionStore {

    private WallpaperGalleryRepository database;

    SelectionStore(WallpaperGalleryRepository database) {
        this.database = database;
    }

    /**
     * The returned VideoModel is a new empty one, not the renamed row.
     */
    private VideoModel saveItem(String itemName, WallpaperGallery wallpaperGallery) {
        database.renameGallery(wallpaperGallery.getId(), itemName);
        return new VideoModel();
    }

    /**
     * The item is ignored; whatever row getLatest returns is renamed, so this depends on the
     * newest row being the one just added.
     */
    private i<WallpaperGallery> fetchAll(VideoModel item) {
        return this.database.getLatest().a();
    }


    /**
     * The name is read before the chain starts, so a null item fails here, not inside the stream.
     */
    public f_2<VideoModel> save(VideoModel item) {
        String itemName = item.getName();
        return f_2.a(item)
                .a((e<VideoModel, i<WallpaperGallery>>) op -> fetchAll(op))
                .b(op -> saveItem(itemName, op));
    }
}

package com.telmera.wikolivewallpaper.wpvideoediting.repository;

import android.content.Context;

import com.telmera.wikolivewallpaper.data.WallpaperSettings;
import com.telmera.wikolivewallpaper.data.db.WallpaperGalleryRepository;
import com.telmera.wikolivewallpaper.storage.WallpaperImporter;
import com.telmera.wikolivewallpaper.wpgallery.model2.WallpaperGallery;
import com.telmera.wikolivewallpaper.wpvideoediting.mapper.ItemMapper;
import com.telmera.wikolivewallpaper.wpvideoediting.mapper.ResultCreator;
import com.telmera.wikolivewallpaper.wpvideoselection.model.VideoModel;

import c.b.d.e;
import c.b.f_2;
import c.b.i;

/**
 * Imports a picked video as a wallpaper in three steps: map, look up the stored row, import.
 */
public class EditingProcessor implements SelectionProcessor {

    private final WallpaperGalleryRepository database;
    private final Context context;
    private ItemMapper mapper;
    private final WallpaperSettings settings;
    private final ResultCreator resultCreator;


    EditingProcessor(Context context,
                     WallpaperGalleryRepository database,
                     ItemMapper selectionMapper,
                     WallpaperSettings settings,
                     ResultCreator resultCreator) {
        this.database = database;
        this.context = context;
        this.mapper = selectionMapper;
        this.settings = settings;
        this.resultCreator = resultCreator;
    }

    @Override
    public f_2<WallpaperGallery> process(VideoModel item) {
        return f_2.a(item)
                .a((e<VideoModel, i<WallpaperGallery>>) op -> mapSelection(op))
                .a((e<WallpaperGallery, i<WallpaperGallery>>) op -> queryItem(op))
                .a((e<WallpaperGallery, i<? extends WallpaperGallery>>) op -> processItem(op));
    }

    private i<WallpaperGallery> processItem(WallpaperGallery item) {
        return WallpaperImporter.importWallpaper(context, item, database, resultCreator, settings);
    }

    /**
     * The mapped item is dropped; the newest stored row is used in its place, so the entry must
     * already have been inserted.
     */
    private i<WallpaperGallery> queryItem(WallpaperGallery item) {
        return this.database.getLatest().a();
    }


    /**
     * Mapping alone writes nothing to the database.
     */
    private i<WallpaperGallery> mapSelection(VideoModel item) {
        return f_2.a(mapper.toItem(item));
    }
}

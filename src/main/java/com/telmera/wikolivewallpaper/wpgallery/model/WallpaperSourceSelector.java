/*
 * Chooses where the gallery list comes from. Once the settings report that assets have been
 * copied, it returns a database-only repository; otherwise it returns a caching repository that is
 * also given the settings, item factory and context. A new repository object is built on every
 * selectSource call.
 */
package com.telmera.wikolivewallpaper.wpgallery.model;

import android.content.Context;

import com.telmera.wikolivewallpaper.data.WallpaperRepository;
import com.telmera.wikolivewallpaper.data.db.WallpaperGalleryRepository;
import com.telmera.wikolivewallpaper.wpgallery.factory.GalleryItemFactory;
import com.telmera.wikolivewallpaper.wpgallery.repository.CachingGalleryRepository;
import com.telmera.wikolivewallpaper.wpgallery.repository.DbGalleryRepository;
import com.telmera.wikolivewallpaper.wpgallery.repository.GalleryRepository;

public class WallpaperSourceSelector
{

    /**
     * This is the data package's WallpaperRepository, not the model interface of the same name.
     */
    private WallpaperRepository settings;
    private WallpaperGalleryRepository database;
    private GalleryItemFactory storage;
    private Context context;

    /**
     * Package-private, so instances come from code in this package, such as its Dagger factory.
     */
    WallpaperSourceSelector(WallpaperRepository configPrefs,
                            WallpaperGalleryRepository database,
                            GalleryItemFactory storage,
                            Context context)
    {
        this.settings = configPrefs;
        this.database = database;
        this.storage = storage;
        this.context = context;
    }

    private GalleryRepository createFullSource() {
        return new CachingGalleryRepository(this.settings, this.database,this.storage, this.context);
    }

    private GalleryRepository createDatabaseSource() {
        return new DbGalleryRepository(this.database);
    }

    public GalleryRepository selectSource() {
        // The settings flag is read on every call, so the choice follows its current value.
        if (this.settings.isAssetsCopied()) {
            return this.createDatabaseSource();
        }

        return this.createFullSource();
    }

}

/*
 * Supplies the gallery's wallpaper list by asking WallpaperSourceSelector for a GalleryRepository
 * and returning that repository's items.
 */
package com.telmera.wikolivewallpaper.wpgallery.model;

import io.reactivex.Observable;

import com.telmera.wikolivewallpaper.wpgallery.repository.GalleryRepository;

import java.util.List;

public class WallpaperListProvider
        implements WallpaperListSource
{

    private final WallpaperSourceSelector selector;

    public WallpaperListProvider(WallpaperSourceSelector selector) {
        this.selector = selector;
    }

    @Override
    public Observable<List<WallpaperGallery>> loadWallpaperList() {
        // The source is chosen again on every call, not stored.
        GalleryRepository source = this.selector.selectSource();
        return source.getItems();
    }

}

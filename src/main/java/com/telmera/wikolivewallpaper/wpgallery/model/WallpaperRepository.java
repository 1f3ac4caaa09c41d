package com.telmera.wikolivewallpaper.wpgallery.model;

import c.b.f_2;

import com.telmera.wikolivewallpaper.wpgallery.model2.WallpaperGallery;

/**
 * Every operation yields the wallpaper it acted on.
 */
public interface WallpaperRepository {

    f_2<WallpaperGallery> loadWallpapers();

    f_2<WallpaperGallery> saveWallpaper(WallpaperGallery data);

    f_2<WallpaperGallery> resetWallpapers();

    f_2<WallpaperGallery> deleteWallpaper(WallpaperGallery data);
}

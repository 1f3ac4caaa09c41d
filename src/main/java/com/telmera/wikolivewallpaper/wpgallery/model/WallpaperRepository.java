/*
 * Contract for the gallery's wallpaper operations, each returning an Observable of the affected
 * WallpaperGallery entry.
 */
package com.telmera.wikolivewallpaper.wpgallery.model;

import io.reactivex.Observable;


public interface WallpaperRepository {

    Observable<WallpaperGallery> applyPreviewAsDefault();

    Observable<WallpaperGallery> saveWallpaper(WallpaperGallery data);

    Observable<WallpaperGallery> resetWallpapers();

    Observable<WallpaperGallery> deleteWallpaper(WallpaperGallery data);
}

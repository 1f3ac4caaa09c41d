/*
 * Contract for loading the gallery's wallpaper list as an Observable.
 */
package com.telmera.wikolivewallpaper.wpgallery.model;

import io.reactivex.Observable;

import java.util.List;

public interface WallpaperListSource {

    Observable<List<WallpaperGallery>> loadWallpaperList();
}

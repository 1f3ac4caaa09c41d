package com.telmera.wikolivewallpaper.wpgallery.model;

import c.b.f_2;

import com.telmera.wikolivewallpaper.wpgallery.model2.WallpaperGallery;

import java.util.List;

/**
 * Callers get the gallery list without knowing which repository supplies it.
 */
public interface WallpaperListSource {

    f_2<List<WallpaperGallery>> loadWallpaperList();
}

package com.telmera.wikolivewallpaper.wpgallery.repository;

import c.b.f_2;

import com.telmera.wikolivewallpaper.wpgallery.model2.WallpaperGallery;

import java.util.List;

/**
 * Interface for repositories that hold {@link WallpaperGallery} items.
 */
public interface GalleryRepository {

  /**
   * Retrieve gallery items.
   *
   * @return {@link f_2} emitting the gallery items.
   */
  f_2<List<WallpaperGallery>> getItems();
}

package com.telmera.wikolivewallpaper.wpgallery.repository;

import io.reactivex.Observable;

import com.telmera.wikolivewallpaper.wpgallery.model.WallpaperGallery;

import java.util.List;

/**
 * Interface for repositories that hold {@link WallpaperGallery} items.
 */
public interface GalleryRepository {

  /**
   * Retrieve gallery items.
   *
   * @return {@link Observable} emitting the gallery items.
   */
  Observable<List<WallpaperGallery>> getItems();
}

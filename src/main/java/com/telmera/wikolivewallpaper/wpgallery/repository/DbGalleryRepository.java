/*
 * Reads gallery items straight from the database with no import or caching step. getItems just
 * converts getAll's result into an Observable for GalleryRepository callers.
 */
package com.telmera.wikolivewallpaper.wpgallery.repository;

import io.reactivex.Observable;

import com.telmera.wikolivewallpaper.data.db.WallpaperGalleryRepository;
import com.telmera.wikolivewallpaper.wpgallery.model.WallpaperGallery;

import java.util.List;

/**
 * Reads gallery items from {@link WallpaperGalleryRepository}.
 */
public class DbGalleryRepository implements GalleryRepository {

  private WallpaperGalleryRepository database;

  public DbGalleryRepository(WallpaperGalleryRepository database) {
    this.database = database;
  }

  @Override
  public Observable<List<WallpaperGallery>> getItems() {
    return database.getAll().toObservable();
  }
}

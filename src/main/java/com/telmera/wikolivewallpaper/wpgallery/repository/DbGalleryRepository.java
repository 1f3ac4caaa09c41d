package com.telmera.wikolivewallpaper.wpgallery.repository;

import c.b.f_2;

import com.telmera.wikolivewallpaper.data.db.WallpaperGalleryRepository;
import com.telmera.wikolivewallpaper.wpgallery.model2.WallpaperGallery;

import java.util.List;

/**
 * Reads gallery items from {@link WallpaperGalleryRepository}.
 */
public class DbGalleryRepository implements GalleryRepository {

  /**
   * The only source this repository reads from; it never writes.
   */
  private WallpaperGalleryRepository database;

  public DbGalleryRepository(WallpaperGalleryRepository database) {
    this.database = database;
  }

  /**
   * Returns what is already stored, without consulting the asset data store or rebuilding
   * anything.
   */
  @Override
  public f_2<List<WallpaperGallery>> getItems() {
    return database.getAll().a();
  }
}

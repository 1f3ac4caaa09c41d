package com.telmera.wikolivewallpaper.wpgallery.model;

import android.content.Context;

import com.telmera.wikolivewallpaper.data.WallpaperHolder;
import com.telmera.wikolivewallpaper.data.db.WallpaperGalleryRepository;
import com.telmera.wikolivewallpaper.wpgallery.factory.WallpaperPreviewLoader;

/**
 * Builds a new CrudWallpaperDataRepository on every request; the shown code keeps no instance
 * between calls.
 */
@SuppressWarnings("all")
public final class CrudWallpaperDataRepositoryFactory implements b.a.b_2<CrudWallpaperDataRepository> {
  private final javax.a.a_2<Context> contextProvider;

  private final javax.a.a_2<WallpaperGalleryRepository> databaseProvider;

  private final javax.a.a_2<WallpaperHolder> cacheProvider;

  private final javax.a.a_2<WallpaperPreviewLoader> downloaderProvider;

  public CrudWallpaperDataRepositoryFactory(javax.a.a_2<Context> contextProvider,
      javax.a.a_2<WallpaperGalleryRepository> databaseProvider,
      javax.a.a_2<WallpaperHolder> cacheProvider,
      javax.a.a_2<WallpaperPreviewLoader> downloaderProvider) {
    this.contextProvider = contextProvider;
    this.databaseProvider = databaseProvider;
    this.cacheProvider = cacheProvider;
    this.downloaderProvider = downloaderProvider;
  }

  public CrudWallpaperDataRepository get() {
    return provideInstance(contextProvider, databaseProvider, cacheProvider, downloaderProvider);
  }

  /**
   * b only delegates to get, so both return a fresh repository.
   */
  @Override
  public Object b() {
    return get();
  }

  public static CrudWallpaperDataRepository provideInstance(
      javax.a.a_2<Context> contextProvider,
      javax.a.a_2<WallpaperGalleryRepository> databaseProvider,
      javax.a.a_2<WallpaperHolder> cacheProvider,
      javax.a.a_2<WallpaperPreviewLoader> downloaderProvider) {
    // All four providers are resolved again on each call, so each repository gets whatever
    // instances the providers hand out at that moment.
    return new CrudWallpaperDataRepository(contextProvider.b(), databaseProvider.b(), cacheProvider.b(), downloaderProvider.b());
  }

  public static CrudWallpaperDataRepositoryFactory create(
      javax.a.a_2<Context> contextProvider,
      javax.a.a_2<WallpaperGalleryRepository> databaseProvider,
      javax.a.a_2<WallpaperHolder> cacheProvider,
      javax.a.a_2<WallpaperPreviewLoader> downloaderProvider) {
    return new CrudWallpaperDataRepositoryFactory(contextProvider, databaseProvider, cacheProvider, downloaderProvider);
  }
}

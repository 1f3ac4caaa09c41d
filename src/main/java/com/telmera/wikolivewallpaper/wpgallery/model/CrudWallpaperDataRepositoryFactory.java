/*
 * Dagger factory that supplies CrudWallpaperDataRepository. It stores one javax.inject.Provider
 * per constructor argument, and on get it asks each provider for a value and passes them to the
 * constructor. The static provideInstance does the same build without a factory object, and create
 * is the static way to make the factory itself.
 */
package com.telmera.wikolivewallpaper.wpgallery.model;

import android.content.Context;

import com.telmera.wikolivewallpaper.data.WallpaperHolder;
import com.telmera.wikolivewallpaper.data.db.WallpaperGalleryRepository;
import com.telmera.wikolivewallpaper.wpgallery.factory.WallpaperPreviewLoader;

/**
 * Builds a new CrudWallpaperDataRepository on every request; it keeps no instance
 * between calls.
 */
@SuppressWarnings("all")
public final class CrudWallpaperDataRepositoryFactory implements dagger.internal.Factory<CrudWallpaperDataRepository> {
  /**
   * The providers are stored rather than their values, so each get asks them again. Whether that
   * yields shared objects depends on each provider's own scope.
   */
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<WallpaperGalleryRepository> databaseProvider;

  private final javax.inject.Provider<WallpaperHolder> cacheProvider;

  private final javax.inject.Provider<WallpaperPreviewLoader> previewLoaderProvider;

  public CrudWallpaperDataRepositoryFactory(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<WallpaperGalleryRepository> databaseProvider,
      javax.inject.Provider<WallpaperHolder> cacheProvider,
      javax.inject.Provider<WallpaperPreviewLoader> previewLoaderProvider) {
    this.contextProvider = contextProvider;
    this.databaseProvider = databaseProvider;
    this.cacheProvider = cacheProvider;
    this.previewLoaderProvider = previewLoaderProvider;
  }

  public CrudWallpaperDataRepository get() {
    return provideInstance(contextProvider, databaseProvider, cacheProvider, previewLoaderProvider);
  }

  public static CrudWallpaperDataRepository provideInstance(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<WallpaperGalleryRepository> databaseProvider,
      javax.inject.Provider<WallpaperHolder> cacheProvider,
      javax.inject.Provider<WallpaperPreviewLoader> previewLoaderProvider) {
    // Values are passed in context, database, cache, preview loader order to match the
    // constructor's parameters.
    return new CrudWallpaperDataRepository(contextProvider.get(), databaseProvider.get(), cacheProvider.get(), previewLoaderProvider.get());
  }

  public static CrudWallpaperDataRepositoryFactory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<WallpaperGalleryRepository> databaseProvider,
      javax.inject.Provider<WallpaperHolder> cacheProvider,
      javax.inject.Provider<WallpaperPreviewLoader> previewLoaderProvider) {
    return new CrudWallpaperDataRepositoryFactory(contextProvider, databaseProvider, cacheProvider, previewLoaderProvider);
  }
}

/*
 * Dagger factory for WallpaperSourceSelector. It keeps one javax.inject.Provider per constructor
 * argument, and on each get it pulls a value from each and builds a new selector. provideInstance
 * performs that build statically, and create makes a factory from the four providers. Because it
 * sits in the same package, it can call the selector's package-private constructor.
 */
package com.telmera.wikolivewallpaper.wpgallery.model;

import android.content.Context;

import com.telmera.wikolivewallpaper.data.WallpaperRepository;
import com.telmera.wikolivewallpaper.data.db.WallpaperGalleryRepository;
import com.telmera.wikolivewallpaper.wpgallery.factory.GalleryItemFactory;

@SuppressWarnings("all")
public final class WallpaperSourceSelectorFactory implements dagger.internal.Factory<WallpaperSourceSelector> {
  /**
   * Supplies the data package's WallpaperRepository, which the selector checks to see whether
   * assets have been copied.
   */
  private final javax.inject.Provider<WallpaperRepository> settingsProvider;

  private final javax.inject.Provider<WallpaperGalleryRepository> databaseProvider;

  private final javax.inject.Provider<GalleryItemFactory> storageProvider;

  private final javax.inject.Provider<Context> contextProvider;

  public WallpaperSourceSelectorFactory(javax.inject.Provider<WallpaperRepository> settingsProvider,
      javax.inject.Provider<WallpaperGalleryRepository> databaseProvider,
      javax.inject.Provider<GalleryItemFactory> storageProvider, javax.inject.Provider<Context> contextProvider) {
    this.settingsProvider = settingsProvider;
    this.databaseProvider = databaseProvider;
    this.storageProvider = storageProvider;
    this.contextProvider = contextProvider;
  }

  public WallpaperSourceSelector get() {
    return provideInstance(settingsProvider, databaseProvider, storageProvider, contextProvider);
  }

  public static WallpaperSourceSelector provideInstance(
      javax.inject.Provider<WallpaperRepository> settingsProvider,
      javax.inject.Provider<WallpaperGalleryRepository> databaseProvider,
      javax.inject.Provider<GalleryItemFactory> storageProvider, javax.inject.Provider<Context> contextProvider) {
    // Values are taken in settings, database, storage, context order to match the constructor's
    // parameters. Each call yields a new selector.
    return new WallpaperSourceSelector(settingsProvider.get(), databaseProvider.get(), storageProvider.get(), contextProvider.get());
  }

  public static WallpaperSourceSelectorFactory create(
      javax.inject.Provider<WallpaperRepository> settingsProvider,
      javax.inject.Provider<WallpaperGalleryRepository> databaseProvider,
      javax.inject.Provider<GalleryItemFactory> storageProvider, javax.inject.Provider<Context> contextProvider) {
    return new WallpaperSourceSelectorFactory(settingsProvider, databaseProvider, storageProvider, contextProvider);
  }
}

package com.telmera.wikolivewallpaper.wpgallery.model;

import android.content.Context;

import com.telmera.wikolivewallpaper.data.WallpaperRepository;
import com.telmera.wikolivewallpaper.data.db.WallpaperGalleryRepository;
import com.telmera.wikolivewallpaper.wpgallery.factory.GalleryItemFactory;

/**
 * Produces a new selector on each request and resolves all four providers each time.
 */
@SuppressWarnings("all")
public final class WallpaperSourceSelectorFactory implements b.a.b_2<WallpaperSourceSelector> {
  private final javax.a.a_2<WallpaperRepository> settingsProvider;

  private final javax.a.a_2<WallpaperGalleryRepository> databaseProvider;

  private final javax.a.a_2<GalleryItemFactory> storageProvider;

  private final javax.a.a_2<Context> contextProvider;

  public WallpaperSourceSelectorFactory(javax.a.a_2<WallpaperRepository> settingsProvider,
      javax.a.a_2<WallpaperGalleryRepository> databaseProvider,
      javax.a.a_2<GalleryItemFactory> storageProvider, javax.a.a_2<Context> contextProvider) {
    this.settingsProvider = settingsProvider;
    this.databaseProvider = databaseProvider;
    this.storageProvider = storageProvider;
    this.contextProvider = contextProvider;
  }

  public WallpaperSourceSelector get() {
    return provideInstance(settingsProvider, databaseProvider, storageProvider, contextProvider);
  }

  @Override
  public Object b() {
    return get();
  }

  /**
   * This can call the package-private selector constructor because it sits in the same package.
   */
  public static WallpaperSourceSelector provideInstance(
      javax.a.a_2<WallpaperRepository> settingsProvider,
      javax.a.a_2<WallpaperGalleryRepository> databaseProvider,
      javax.a.a_2<GalleryItemFactory> storageProvider, javax.a.a_2<Context> contextProvider) {
    return new WallpaperSourceSelector(settingsProvider.b(), databaseProvider.b(), storageProvider.b(), contextProvider.b());
  }

  public static WallpaperSourceSelectorFactory create(
      javax.a.a_2<WallpaperRepository> settingsProvider,
      javax.a.a_2<WallpaperGalleryRepository> databaseProvider,
      javax.a.a_2<GalleryItemFactory> storageProvider, javax.a.a_2<Context> contextProvider) {
    return new WallpaperSourceSelectorFactory(settingsProvider, databaseProvider, storageProvider, contextProvider);
  }
}

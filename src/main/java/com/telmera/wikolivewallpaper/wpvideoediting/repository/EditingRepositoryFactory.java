/*
 * Dagger factory for EditingRepository that stores the database, extractor and mapper providers
 * and builds a new repository from them on each get().
 */
package com.telmera.wikolivewallpaper.wpvideoediting.repository;

import com.telmera.wikolivewallpaper.data.WallpaperExtractor;
import com.telmera.wikolivewallpaper.data.db.WallpaperGalleryRepository;
import com.telmera.wikolivewallpaper.wpvideoediting.mapper.ItemMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditingRepositoryFactory implements Factory<EditingRepository> {
  /**
   * Providers stay unresolved until get() is called.
   */
  private final Provider<WallpaperGalleryRepository> databaseProvider;

  private final Provider<WallpaperExtractor> extractorProvider;

  private final Provider<ItemMapper> mapperProvider;

  public EditingRepositoryFactory(Provider<WallpaperGalleryRepository> databaseProvider,
      Provider<WallpaperExtractor> extractorProvider, Provider<ItemMapper> mapperProvider) {
    this.databaseProvider = databaseProvider;
    this.extractorProvider = extractorProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public EditingRepository get() {
    // get() and newInstance share one build path.
    return newInstance(databaseProvider, extractorProvider, mapperProvider);
  }

  public static EditingRepository newInstance(Provider<WallpaperGalleryRepository> databaseProvider,
      Provider<WallpaperExtractor> extractorProvider, Provider<ItemMapper> mapperProvider) {
    // Each provider is read once here, in constructor order database, extractor, mapper, and the
    // repository keeps those objects.
    return new EditingRepository(databaseProvider.get(), extractorProvider.get(), mapperProvider.get());
  }

  public static EditingRepositoryFactory create(Provider<WallpaperGalleryRepository> databaseProvider,
      Provider<WallpaperExtractor> extractorProvider, Provider<ItemMapper> mapperProvider) {
    // create() is the static entry point and resolves nothing itself.
    return new EditingRepositoryFactory(databaseProvider, extractorProvider, mapperProvider);
  }
}

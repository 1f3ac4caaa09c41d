/*
 * Dagger factory for EditingProcessor; it holds one provider per constructor argument and builds a
 * new processor from all five on each get().
 */
package com.telmera.wikolivewallpaper.wpvideoediting.repository;

import android.content.Context;

import com.telmera.wikolivewallpaper.data.WallpaperHolder;
import com.telmera.wikolivewallpaper.data.db.WallpaperGalleryRepository;
import com.telmera.wikolivewallpaper.wpvideoediting.mapper.ItemMapper;
import com.telmera.wikolivewallpaper.wpvideoediting.mapper.ResultCreator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditingProcessorFactory implements Factory<EditingProcessor> {
  /**
   * Providers are stored unresolved; each get() asks all five again, so whether objects are shared
   * is up to the providers.
   */
  private final Provider<Context> contextProvider;

  private final Provider<WallpaperGalleryRepository> databaseProvider;

  private final Provider<ItemMapper> mapperProvider;

  private final Provider<WallpaperHolder> settingsProvider;

  private final Provider<ResultCreator> creatorProvider;

  public EditingProcessorFactory(Provider<Context> contextProvider,
      Provider<WallpaperGalleryRepository> databaseProvider, Provider<ItemMapper> mapperProvider,
      Provider<WallpaperHolder> settingsProvider, Provider<ResultCreator> creatorProvider) {
    this.contextProvider = contextProvider;
    this.databaseProvider = databaseProvider;
    this.mapperProvider = mapperProvider;
    this.settingsProvider = settingsProvider;
    this.creatorProvider = creatorProvider;
  }

  @Override
  public EditingProcessor get() {
    // get() delegates to newInstance so the static path and the instance path build the processor
    // the same way.
    return newInstance(contextProvider, databaseProvider, mapperProvider, settingsProvider, creatorProvider);
  }

  public static EditingProcessor newInstance(Provider<Context> contextProvider,
      Provider<WallpaperGalleryRepository> databaseProvider, Provider<ItemMapper> mapperProvider,
      Provider<WallpaperHolder> settingsProvider, Provider<ResultCreator> creatorProvider) {
    // Arguments go in constructor order: context, database, mapper, settings, creator; keep that
    // order when a dependency is added.
    return new EditingProcessor(contextProvider.get(), databaseProvider.get(), mapperProvider.get(), settingsProvider.get(), creatorProvider.get());
  }

  public static EditingProcessorFactory create(Provider<Context> contextProvider,
      Provider<WallpaperGalleryRepository> databaseProvider, Provider<ItemMapper> mapperProvider,
      Provider<WallpaperHolder> settingsProvider, Provider<ResultCreator> creatorProvider) {
    // create() only stores the providers, so no dependency is built until the first get().
    return new EditingProcessorFactory(contextProvider, databaseProvider, mapperProvider, settingsProvider, creatorProvider);
  }
}

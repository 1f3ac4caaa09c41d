/*
 * Dagger factory for CursorSelectionLoader; it keeps the storage and metadata reader providers and
 * builds a new loader from them on each get().
 */
package com.telmera.wikolivewallpaper.wpvideoediting.repository;

import com.telmera.wikolivewallpaper.data.ContentProviderManager;
import com.telmera.wikolivewallpaper.wpvideoselection.reader.VideoMetadataReader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CursorSelectionLoaderFactory implements Factory<CursorSelectionLoader> {
  private final Provider<ContentProviderManager> storageProvider;

  private final Provider<VideoMetadataReader> selectionMapperProvider;

  public CursorSelectionLoaderFactory(Provider<ContentProviderManager> storageProvider,
      Provider<VideoMetadataReader> selectionMapperProvider) {
    this.storageProvider = storageProvider;
    this.selectionMapperProvider = selectionMapperProvider;
  }

  @Override
  public CursorSelectionLoader get() {
    return newInstance(storageProvider, selectionMapperProvider);
  }

  public static CursorSelectionLoader newInstance(Provider<ContentProviderManager> storageProvider,
      Provider<VideoMetadataReader> selectionMapperProvider) {
    // Both providers are read at construction, so a loader keeps the manager and reader it was
    // given for its whole life.
    return new CursorSelectionLoader(storageProvider.get(), selectionMapperProvider.get());
  }

  public static CursorSelectionLoaderFactory create(Provider<ContentProviderManager> storageProvider,
      Provider<VideoMetadataReader> selectionMapperProvider) {
    // create() only wraps the providers; nothing is resolved until get() is called.
    return new CursorSelectionLoaderFactory(storageProvider, selectionMapperProvider);
  }
}

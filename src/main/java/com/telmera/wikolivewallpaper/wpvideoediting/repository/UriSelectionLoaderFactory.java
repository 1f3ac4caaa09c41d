/*
 * Dagger factory for UriSelectionLoader; it keeps the storage and metadata reader providers and
 * builds a new loader from them on each get().
 */
package com.telmera.wikolivewallpaper.wpvideoediting.repository;

import com.telmera.wikolivewallpaper.data.ContentProviderManager;
import com.telmera.wikolivewallpaper.wpvideoselection.reader.VideoMetadataReader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UriSelectionLoaderFactory implements Factory<UriSelectionLoader> {
  private final Provider<ContentProviderManager> storageProvider;

  private final Provider<VideoMetadataReader> mapperProvider;

  public UriSelectionLoaderFactory(Provider<ContentProviderManager> storageProvider,
      Provider<VideoMetadataReader> mapperProvider) {
    this.storageProvider = storageProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public UriSelectionLoader get() {
    return newInstance(storageProvider, mapperProvider);
  }

  public static UriSelectionLoader newInstance(Provider<ContentProviderManager> storageProvider,
      Provider<VideoMetadataReader> mapperProvider) {
    // Both providers are read at construction and the loader keeps the resolved objects.
    return new UriSelectionLoader(storageProvider.get(), mapperProvider.get());
  }

  public static UriSelectionLoaderFactory create(Provider<ContentProviderManager> storageProvider,
      Provider<VideoMetadataReader> mapperProvider) {
    // create() only stores the providers; nothing is built until get().
    return new UriSelectionLoaderFactory(storageProvider, mapperProvider);
  }
}

/*
 * Factory for VideoRepository, which needs a ContentProviderManager as its data source and a
 * VideoMetadataReader to map cursor rows. get calls the static newInstance, which pulls one of
 * each from the stored providers and calls the package-private constructor, so every get builds a
 * new repository. create returns a new factory around the given providers, not a repository.
 */
package com.telmera.wikolivewallpaper.wpvideoselection.repository;

import com.telmera.wikolivewallpaper.data.ContentProviderManager;
import com.telmera.wikolivewallpaper.wpvideoselection.reader.VideoMetadataReader;

public final class RepositoryModule implements dagger.internal.Factory<VideoRepository> {
  private final javax.inject.Provider<ContentProviderManager> dataSourceProvider;
  private final javax.inject.Provider<VideoMetadataReader> mapperProvider;

  public RepositoryModule(javax.inject.Provider<ContentProviderManager> dataSourceProvider, javax.inject.Provider<VideoMetadataReader> mapperProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public VideoRepository get() {
    return newInstance(dataSourceProvider, mapperProvider);
  }

  public static RepositoryModule create(javax.inject.Provider<ContentProviderManager> dataSourceProvider, javax.inject.Provider<VideoMetadataReader> mapperProvider) {
    return new RepositoryModule(dataSourceProvider, mapperProvider);
  }

  public static VideoRepository newInstance(javax.inject.Provider<ContentProviderManager> dataSourceProvider, javax.inject.Provider<VideoMetadataReader> mapperProvider) {
    return new VideoRepository(dataSourceProvider.get(), mapperProvider.get());
  }
}

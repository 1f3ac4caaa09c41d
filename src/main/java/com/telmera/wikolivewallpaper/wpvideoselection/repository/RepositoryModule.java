package com.telmera.wikolivewallpaper.wpvideoselection.repository;

import com.telmera.wikolivewallpaper.data.ContentProviderManager;
import com.telmera.wikolivewallpaper.wpvideoselection.reader.VideoMetadataReader;

/**
 * Creates a fresh repository per request. Neither the manager nor the reader is cached here.
 */
public final class RepositoryModule implements b.a.b_2<VideoRepository> {
  private final javax.a.a_2<ContentProviderManager> dataSourceProvider;
  private final javax.a.a_2<VideoMetadataReader> mapperProvider;

  public RepositoryModule(javax.a.a_2<ContentProviderManager> dataSourceProvider, javax.a.a_2<VideoMetadataReader> mapperProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.mapperProvider = mapperProvider;
  }

  public VideoRepository get() {
    return newInstance(dataSourceProvider, mapperProvider);
  }

  @Override
  public Object b() {
    return get();
  }

  public static RepositoryModule create(javax.a.a_2<ContentProviderManager> dataSourceProvider, javax.a.a_2<VideoMetadataReader> mapperProvider) {
    return new RepositoryModule(dataSourceProvider, mapperProvider);
  }

  /**
   * Both providers are read on every call in argument order, data source first and then reader.
   */
  public static VideoRepository newInstance(javax.a.a_2<ContentProviderManager> dataSourceProvider, javax.a.a_2<VideoMetadataReader> mapperProvider) {
    return new VideoRepository(dataSourceProvider.b(), mapperProvider.b());
  }
}

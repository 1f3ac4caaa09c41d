/*
 * Factory that builds a VideoSelectionPresenterImpl around a VideoRepository taken from the
 * injected provider. get, newVideoSource and newInstance all end in the same constructor call.
 * Each call asks the provider again, so whether presenters share one repository depends only on
 * that provider.
 */
package com.telmera.wikolivewallpaper.wpvideoselection.datasource;

import com.telmera.wikolivewallpaper.wpvideoselection.repository.VideoRepository;

public final class PresenterModule implements dagger.internal.Factory<VideoSelectionPresenterImpl> {
  private final javax.inject.Provider<VideoRepository> repositoryProvider;

  public PresenterModule(javax.inject.Provider<VideoRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public VideoSelectionPresenterImpl newVideoSource() {
    return newInstance(repositoryProvider);
  }

  @Override
  public VideoSelectionPresenterImpl get() {
    return newVideoSource();
  }

  public static PresenterModule create(javax.inject.Provider<VideoRepository> repositoryProvider) {
    return new PresenterModule(repositoryProvider);
  }

  public static VideoSelectionPresenterImpl newInstance(javax.inject.Provider<VideoRepository> repositoryProvider) {
    return new VideoSelectionPresenterImpl(repositoryProvider.get());
  }
}

package com.telmera.wikolivewallpaper.wpvideoselection.datasource;

import com.telmera.wikolivewallpaper.wpvideoselection.repository.VideoRepository;

/**
 * Builds a new presenter on every request and resolves the repository from the provider each time.
 */
public final class PresenterModule implements b.a.b_2<VideoSelectionPresenterImpl> {
  private final javax.a.a_2<VideoRepository> repositoryProvider;

  public PresenterModule(javax.a.a_2<VideoRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public VideoSelectionPresenterImpl newVideoSource() {
    return newInstance(repositoryProvider);
  }

  @Override
  public Object b() {
    return newVideoSource();
  }

  public static PresenterModule create(javax.a.a_2<VideoRepository> repositoryProvider) {
    return new PresenterModule(repositoryProvider);
  }

  /**
   * The provider is read once per call, so each presenter gets whatever the provider yields at
   * that moment.
   */
  public static VideoSelectionPresenterImpl newInstance(javax.a.a_2<VideoRepository> repositoryProvider) {
    return new VideoSelectionPresenterImpl(repositoryProvider.b());
  }
}

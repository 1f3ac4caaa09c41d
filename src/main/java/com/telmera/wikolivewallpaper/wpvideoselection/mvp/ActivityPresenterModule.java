package com.telmera.wikolivewallpaper.wpvideoselection.mvp;

/**
 * Builds a new presenter per call from an interactor and a tracker resolved through the providers.
 */
public final class ActivityPresenterModule implements dagger.internal.Factory<ActivityPresenter> {

  private javax.inject.Provider<com.telmera.wikolivewallpaper.wpvideoselection.interactor.VideoSelectionScreen> interactorProvider;

  private javax.inject.Provider<com.telmera.wikolivewallpaper.tracking.EventTracker> settingsProvider;

  public ActivityPresenterModule(javax.inject.Provider<com.telmera.wikolivewallpaper.wpvideoselection.interactor.VideoSelectionScreen> interactorProvider,
      javax.inject.Provider<com.telmera.wikolivewallpaper.tracking.EventTracker> settingsProvider) {
    this.interactorProvider = interactorProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ActivityPresenter get() {
    return create(interactorProvider, settingsProvider);
  }

  /**
   * Each provider is read once per call, so every presenter gets its own resolved instances.
   */
  public static ActivityPresenter create(javax.inject.Provider<com.telmera.wikolivewallpaper.wpvideoselection.interactor.VideoSelectionScreen> interactorProvider, javax.inject.Provider<com.telmera.wikolivewallpaper.tracking.EventTracker> settingsProvider) {
    return new ActivityPresenter(interactorProvider.get(), settingsProvider.get());
  }

  public static ActivityPresenter newInstance(com.telmera.wikolivewallpaper.wpvideoselection.interactor.VideoSelectionScreen interactor, com.telmera.wikolivewallpaper.tracking.EventTracker settings) {
    return new ActivityPresenter(interactor, settings);
  }
}

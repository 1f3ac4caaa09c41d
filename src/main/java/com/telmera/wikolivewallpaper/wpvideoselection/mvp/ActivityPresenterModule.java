package com.telmera.wikolivewallpaper.wpvideoselection.mvp;

/**
 * Builds a new presenter per call from an interactor and a tracker resolved through the providers.
 */
public final class ActivityPresenterModule implements b.a.b_2<ActivityPresenter> {

  private javax.a.a_2<com.telmera.wikolivewallpaper.wpvideoselection.interactor.VideoSelectionScreen> interactorProvider;

  private javax.a.a_2<com.telmera.wikolivewallpaper.tracking.EventTracker> settingsProvider;

  public ActivityPresenter get() {
    return create(interactorProvider, settingsProvider);
  }

  @Override
  public Object b() {
    return get();
  }

  /**
   * Each provider is read once per call, so every presenter gets its own resolved instances.
   */
  public static ActivityPresenter create(javax.a.a_2<com.telmera.wikolivewallpaper.wpvideoselection.interactor.VideoSelectionScreen> interactorProvider, javax.a.a_2<com.telmera.wikolivewallpaper.tracking.EventTracker> settingsProvider) {
    return new ActivityPresenter(interactorProvider.b(), settingsProvider.b());
  }

  public static ActivityPresenter newInstance(com.telmera.wikolivewallpaper.wpvideoselection.interactor.VideoSelectionScreen interactor, com.telmera.wikolivewallpaper.tracking.EventTracker settings) {
    return new ActivityPresenter(interactor, settings);
  }
}

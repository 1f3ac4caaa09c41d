/*
 * Factory that builds an ActivityPresenter from an interactor and an event tracker. get hands the
 * stored providers to the static create, which pulls one of each and calls the package-private
 * constructor, so each get returns a new presenter. newInstance does the same from objects the
 * caller already holds, without touching any provider.
 */
package com.telmera.wikolivewallpaper.wpvideoselection.mvp;

public final class ActivityPresenterModule implements dagger.internal.Factory<ActivityPresenter> {

  private javax.inject.Provider<com.telmera.wikolivewallpaper.wpvideoselection.interactor.VideoSelectionScreen> interactorProvider;

  private javax.inject.Provider<com.telmera.wikolivewallpaper.tracking.EventTracker> trackerProvider;

  public ActivityPresenterModule(javax.inject.Provider<com.telmera.wikolivewallpaper.wpvideoselection.interactor.VideoSelectionScreen> interactorProvider,
      javax.inject.Provider<com.telmera.wikolivewallpaper.tracking.EventTracker> trackerProvider) {
    this.interactorProvider = interactorProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public ActivityPresenter get() {
    return create(interactorProvider, trackerProvider);
  }

  public static ActivityPresenter create(javax.inject.Provider<com.telmera.wikolivewallpaper.wpvideoselection.interactor.VideoSelectionScreen> interactorProvider, javax.inject.Provider<com.telmera.wikolivewallpaper.tracking.EventTracker> trackerProvider) {
    return new ActivityPresenter(interactorProvider.get(), trackerProvider.get());
  }

  public static ActivityPresenter newInstance(com.telmera.wikolivewallpaper.wpvideoselection.interactor.VideoSelectionScreen interactor, com.telmera.wikolivewallpaper.tracking.EventTracker tracker) {
    return new ActivityPresenter(interactor, tracker);
  }
}

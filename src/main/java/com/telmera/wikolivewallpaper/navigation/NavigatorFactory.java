/*
 * Builds Navigator objects for Dagger through the dagger.internal.Factory interface. Each get call
 * asks the tracker provider for an EventTracker and passes it to newInstance, which returns a new
 * Navigator every time.
 */
package com.telmera.wikolivewallpaper.navigation;

import com.telmera.wikolivewallpaper.tracking.EventTracker;

import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NavigatorFactory implements Factory<Navigator> {
  private final Provider<EventTracker> trackerProvider;

  public NavigatorFactory(Provider<EventTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  @Override
  public Navigator get() {
    return newInstance(trackerProvider.get());
  }

  public static NavigatorFactory create(Provider<EventTracker> trackerProvider) {
    return new NavigatorFactory(trackerProvider);
  }

  public static Navigator newInstance(EventTracker tracker) {
    return new Navigator(tracker);
  }
}

/*
 * Dagger factory that returns a new EventTracker on every get(), while create() returns one shared
 * instance because the factory holds no state.
 */
package com.telmera.wikolivewallpaper.tracking;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EventTrackerFactory implements Factory<EventTracker> {
  private static final EventTrackerFactory INSTANCE = new EventTrackerFactory();

  @Override
  public EventTracker get() {
    return newInstance();
  }

  public static EventTrackerFactory create() {
    return INSTANCE;
  }

  public static EventTracker newInstance() {
    return new EventTracker();
  }
}

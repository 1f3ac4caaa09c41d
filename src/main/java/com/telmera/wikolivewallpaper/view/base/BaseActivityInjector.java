/*
 * Static setters that write the protected navigator and tracker fields of a BaseActivity, so a
 * component in another package can fill them during injection.
 */
package com.telmera.wikolivewallpaper.view.base;

import com.telmera.wikolivewallpaper.navigation.Navigator;
import com.telmera.wikolivewallpaper.tracking.EventTracker;

public final class BaseActivityInjector {
  public static void injectTracker(BaseActivity instance, EventTracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectNavigator(BaseActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}

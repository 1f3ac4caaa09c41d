package com.telmera.wikolivewallpaper.wpvideoselection.mvp;

import com.telmera.wikolivewallpaper.wpvideoselection.VideoGridAdapter;

/**
 * Assigns the activity's package-private fields directly. The second method sets the presenter.
 */
public final class ActivityMembersInjector {
  public static void injectGridAdapter(VideoWallpaperSelectionActivity instance, VideoGridAdapter adapter ) {
    instance.adapter = adapter;
  }

  public static void injectAdapter(VideoWallpaperSelectionActivity instance, ActivityPresenter adapter ) {
    instance.presenter = adapter;
  }
}

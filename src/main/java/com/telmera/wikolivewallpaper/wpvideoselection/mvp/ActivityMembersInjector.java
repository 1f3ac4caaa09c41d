/*
 * Writes already-built collaborators into the activity's package-private adapter and presenter
 * fields. The activity reads both right after injection, so they must be set before setupViews
 * runs.
 */
package com.telmera.wikolivewallpaper.wpvideoselection.mvp;

import com.telmera.wikolivewallpaper.wpvideoselection.VideoGridAdapter;

/**
 * Assigns the activity's package-private fields directly.
 */
public final class ActivityMembersInjector {
  public static void injectGridAdapter(VideoWallpaperSelectionActivity instance, VideoGridAdapter adapter ) {
    instance.adapter = adapter;
  }

  public static void injectPresenter(VideoWallpaperSelectionActivity instance, ActivityPresenter presenter ) {
    instance.presenter = presenter;
  }
}

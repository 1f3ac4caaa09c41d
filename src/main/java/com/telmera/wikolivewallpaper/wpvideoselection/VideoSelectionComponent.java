/*
 * Declares the single injection entry point for the video wallpaper selection activity.
 */
package com.telmera.wikolivewallpaper.wpvideoselection;

import com.telmera.wikolivewallpaper.wpvideoselection.mvp.VideoWallpaperSelectionActivity;

public interface VideoSelectionComponent {
    void inject(VideoWallpaperSelectionActivity activity);
}

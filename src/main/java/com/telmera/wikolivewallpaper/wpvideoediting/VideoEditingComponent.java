/*
 * Two injection entry points, one per activity; DaggerVideoEditingComponent fills each activity's
 * presenter and base fields.
 */
package com.telmera.wikolivewallpaper.wpvideoediting;

import com.telmera.wikolivewallpaper.wpvideoediting.mvp.VideoEditingActivity;
import com.telmera.wikolivewallpaper.wpvideoediting.mvp.VideoNamingActivity;

public interface VideoEditingComponent {
    void inject(VideoEditingActivity activity);

    void inject(VideoNamingActivity activity);
}

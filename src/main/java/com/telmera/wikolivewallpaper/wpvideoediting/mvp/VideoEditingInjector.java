/*
 * Static setters that assign VideoEditingActivity's package-private adapter and presenter fields,
 * replacing any value already there.
 */
package com.telmera.wikolivewallpaper.wpvideoediting.mvp;

import com.telmera.wikolivewallpaper.wpvideoediting.TickAdapter;

public final class VideoEditingInjector {
    public static void injectAdapter(VideoEditingActivity instance, TickAdapter adapter) {
        instance.adapter = adapter;
    }

    public static void injectPresenter(VideoEditingActivity instance, VideoEditPresenter presenter) {
        instance.presenter = presenter;
    }
}

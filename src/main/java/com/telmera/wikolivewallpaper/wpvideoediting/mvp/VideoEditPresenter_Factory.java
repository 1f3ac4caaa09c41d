package com.telmera.wikolivewallpaper.wpvideoediting.mvp;

import android.content.Context;

import com.telmera.wikolivewallpaper.data.PreferencesHelper;
import com.telmera.wikolivewallpaper.tracking.EventTracker;
import com.telmera.wikolivewallpaper.wpvideoediting.domain.UriVideoFrameLoader;
import com.telmera.wikolivewallpaper.wpvideoediting.domain.VideoUriFrameMapper;

/**
 * Each call to b builds a new presenter from the current provider values.
 */
public final class VideoEditPresenter_Factory implements b.a.b_2<VideoEditPresenter> {
    private javax.a.a_2<Context> contextProvider;
    private javax.a.a_2<VideoUriFrameMapper> videoCreatorProvider;
    private javax.a.a_2<UriVideoFrameLoader> videoLoaderProvider;
    private javax.a.a_2<EventTracker> trackerProvider;
    private javax.a.a_2<PreferencesHelper> preferencesProvider;

    @Override
    public VideoEditPresenter b() {
        return createPresenter();
    }

    public static VideoEditPresenter buildPresenter(
            final Context context,
            final VideoUriFrameMapper videoCreator,
            final UriVideoFrameLoader videoLoader,
            final EventTracker tracker,
            final PreferencesHelper prefs) {

        return new VideoEditPresenter(context, videoCreator, videoLoader, tracker, prefs);
    }

    public static VideoEditPresenter buildPresenterFromProviders(
            final javax.a.a_2<Context> contextProvider,
            final javax.a.a_2<VideoUriFrameMapper> videoCreatorProvider,
            final javax.a.a_2<UriVideoFrameLoader> videoLoaderProvider,
            final javax.a.a_2<EventTracker> trackerProvider,
            final javax.a.a_2<PreferencesHelper> preferencesProvider) {

        return new VideoEditPresenter(contextProvider.b(), videoCreatorProvider.b(),
                videoLoaderProvider.b(), trackerProvider.b(), preferencesProvider.b());
    }

    public VideoEditPresenter createPresenter() {
        return buildPresenterFromProviders(contextProvider, videoCreatorProvider, videoLoaderProvider, trackerProvider, preferencesProvider);
    }


}

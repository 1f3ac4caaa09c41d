/*
 * Supplies VideoEditPresenter instances to a Dagger graph from five providers: context, the two
 * video use cases, the tracker and the preferences helper. get goes through createPresenter to the
 * static buildPresenterFromProviders, which resolves each provider and calls the package-private
 * constructor, while buildPresenter takes values that are already resolved.
 */
package com.telmera.wikolivewallpaper.wpvideoediting.mvp;

import android.content.Context;

import com.telmera.wikolivewallpaper.data.PreferencesHelper;
import com.telmera.wikolivewallpaper.tracking.EventTracker;
import com.telmera.wikolivewallpaper.wpvideoediting.domain.UriVideoFrameLoader;
import com.telmera.wikolivewallpaper.wpvideoediting.domain.VideoUriFrameMapper;

/**
 * Each call to get() builds a new presenter from the current provider values.
 */
public final class VideoEditPresenter_Factory implements dagger.internal.Factory<VideoEditPresenter> {
    /**
     * Providers are stored unresolved; none is read until get or createPresenter runs.
     */
    private javax.inject.Provider<Context> contextProvider;
    private javax.inject.Provider<VideoUriFrameMapper> videoCreatorProvider;
    private javax.inject.Provider<UriVideoFrameLoader> videoLoaderProvider;
    private javax.inject.Provider<EventTracker> trackerProvider;
    private javax.inject.Provider<PreferencesHelper> preferencesProvider;

    public VideoEditPresenter_Factory(javax.inject.Provider<Context> contextProvider,
            javax.inject.Provider<VideoUriFrameMapper> videoCreatorProvider,
            javax.inject.Provider<UriVideoFrameLoader> videoLoaderProvider,
            javax.inject.Provider<EventTracker> trackerProvider,
            javax.inject.Provider<PreferencesHelper> preferencesProvider) {
        this.contextProvider = contextProvider;
        this.videoCreatorProvider = videoCreatorProvider;
        this.videoLoaderProvider = videoLoaderProvider;
        this.trackerProvider = trackerProvider;
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * Each call constructs a separate presenter; whether its dependencies are shared depends on
     * what each provider returns.
     */
    @Override
    public VideoEditPresenter get() {
        return createPresenter();
    }

    /**
     * Public static route to the package-private constructor for callers that already hold all
     * five dependencies.
     */
    public static VideoEditPresenter buildPresenter(
            final Context context,
            final VideoUriFrameMapper videoCreator,
            final UriVideoFrameLoader videoLoader,
            final EventTracker tracker,
            final PreferencesHelper prefs) {

        return new VideoEditPresenter(context, videoCreator, videoLoader, tracker, prefs);
    }

    /**
     * Calls get on each provider once per call, from left to right in parameter order.
     */
    public static VideoEditPresenter buildPresenterFromProviders(
            final javax.inject.Provider<Context> contextProvider,
            final javax.inject.Provider<VideoUriFrameMapper> videoCreatorProvider,
            final javax.inject.Provider<UriVideoFrameLoader> videoLoaderProvider,
            final javax.inject.Provider<EventTracker> trackerProvider,
            final javax.inject.Provider<PreferencesHelper> preferencesProvider) {

        return new VideoEditPresenter(contextProvider.get(), videoCreatorProvider.get(),
                videoLoaderProvider.get(), trackerProvider.get(), preferencesProvider.get());
    }

    /**
     * Routes through the static builder with the providers stored by the constructor.
     */
    public VideoEditPresenter createPresenter() {
        return buildPresenterFromProviders(contextProvider, videoCreatorProvider, videoLoaderProvider, trackerProvider, preferencesProvider);
    }


}

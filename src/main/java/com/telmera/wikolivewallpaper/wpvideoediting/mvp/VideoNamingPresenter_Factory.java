/*
 * Supplies VideoNamingPresenter instances to a Dagger graph from seven providers: context,
 * extractor, the transform, edit and gallery loaders, the thumbnail loader and the tracker. get
 * goes through createPresenter to the static buildPresenterFromProviders, which resolves each
 * provider and calls the package-private constructor. buildPresenter does the same with values
 * already in hand, for callers outside the injection graph.
 */
package com.telmera.wikolivewallpaper.wpvideoediting.mvp;

import android.content.Context;

import com.telmera.wikolivewallpaper.data.WallpaperExtractor;
import com.telmera.wikolivewallpaper.tracking.EventTracker;
import com.telmera.wikolivewallpaper.wpvideoediting.domain.VideoFrameBitmapLoader;
import com.telmera.wikolivewallpaper.wpvideoediting.domain.VideoSelectionEditLoader;
import com.telmera.wikolivewallpaper.wpvideoediting.domain.VideoSelectionGalleryLoader;
import com.telmera.wikolivewallpaper.wpvideoediting.domain.VideoSelectionTransformLoader;

/**
 * Providers are read on every get() call, so each call gets a fresh presenter built from their current
 * values.
 */
public final class VideoNamingPresenter_Factory implements dagger.internal.Factory<VideoNamingPresenter> {
    /**
     * Stored unresolved; no provider is read until get or createPresenter runs.
     */
    private javax.inject.Provider<Context> contextProvider;
    private javax.inject.Provider<WallpaperExtractor> extractorProvider;
    private javax.inject.Provider<VideoSelectionTransformLoader> transformLoaderProvider;
    private javax.inject.Provider<VideoSelectionEditLoader> editLoaderProvider;
    private javax.inject.Provider<VideoSelectionGalleryLoader> galleryLoaderProvider;
    private javax.inject.Provider<VideoFrameBitmapLoader> thumbnailLoaderProvider;
    private javax.inject.Provider<EventTracker> trackerProvider;

    /**
     * Only stores the providers; their order matches the presenter constructor's parameters.
     */
    public VideoNamingPresenter_Factory(javax.inject.Provider<Context> contextProvider,
            javax.inject.Provider<WallpaperExtractor> extractorProvider,
            javax.inject.Provider<VideoSelectionTransformLoader> transformLoaderProvider,
            javax.inject.Provider<VideoSelectionEditLoader> editLoaderProvider,
            javax.inject.Provider<VideoSelectionGalleryLoader> galleryLoaderProvider,
            javax.inject.Provider<VideoFrameBitmapLoader> thumbnailLoaderProvider,
            javax.inject.Provider<EventTracker> trackerProvider) {
        this.contextProvider = contextProvider;
        this.extractorProvider = extractorProvider;
        this.transformLoaderProvider = transformLoaderProvider;
        this.editLoaderProvider = editLoaderProvider;
        this.galleryLoaderProvider = galleryLoaderProvider;
        this.thumbnailLoaderProvider = thumbnailLoaderProvider;
        this.trackerProvider = trackerProvider;
    }

    /**
     * Each call constructs a separate presenter; whether two presenters share a loader or
     * extractor depends on what the providers return.
     */
    @Override
    public VideoNamingPresenter get() {
        return createPresenter();
    }

    /**
     * Public static route to the package-private constructor for callers that already hold all
     * seven dependencies, passed in the same order.
     */
    public static VideoNamingPresenter buildPresenter(
            final Context context, final WallpaperExtractor extractor,
            final VideoSelectionTransformLoader transformLoader,
            final VideoSelectionEditLoader editLoader,
            final VideoSelectionGalleryLoader galleryLoader,
            final VideoFrameBitmapLoader thumbnailLoader, final EventTracker tracker) {

        return new VideoNamingPresenter(context, extractor, transformLoader, editLoader,
                galleryLoader, thumbnailLoader, tracker);
    }

    /**
     * Calls get on each provider once per call, from left to right in parameter order, so a
     * provider that creates new objects gives each presenter its own.
     */
    public static VideoNamingPresenter buildPresenterFromProviders(
            final javax.inject.Provider<Context> contextProvider,
            final javax.inject.Provider<WallpaperExtractor> extractorProvider,
            final javax.inject.Provider<VideoSelectionTransformLoader> transformLoaderProvider,
            final javax.inject.Provider<VideoSelectionEditLoader> editLoaderProvider,
            final javax.inject.Provider<VideoSelectionGalleryLoader> galleryLoaderProvider,
            final javax.inject.Provider<VideoFrameBitmapLoader> thumbnailLoaderProvider,
            final javax.inject.Provider<EventTracker> trackerProvider) {

        return new VideoNamingPresenter(contextProvider.get(), extractorProvider.get(),
                transformLoaderProvider.get(), editLoaderProvider.get(), galleryLoaderProvider.get(),
                thumbnailLoaderProvider.get(), trackerProvider.get());
    }

    /**
     * Routes through the static builder with the providers stored by the constructor.
     */
    public VideoNamingPresenter createPresenter() {
        return buildPresenterFromProviders(contextProvider, extractorProvider, transformLoaderProvider, editLoaderProvider, galleryLoaderProvider, thumbnailLoaderProvider, trackerProvider);
    }

}

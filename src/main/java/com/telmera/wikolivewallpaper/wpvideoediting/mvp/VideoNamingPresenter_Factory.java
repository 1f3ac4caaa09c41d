package com.telmera.wikolivewallpaper.wpvideoediting.mvp;

import android.content.Context;

import com.telmera.wikolivewallpaper.data.WallpaperExtractor;
import com.telmera.wikolivewallpaper.tracking.EventTracker;
import com.telmera.wikolivewallpaper.wpvideoediting.domain.VideoFrameBitmapLoader;
import com.telmera.wikolivewallpaper.wpvideoediting.domain.VideoSelectionEditLoader;
import com.telmera.wikolivewallpaper.wpvideoediting.domain.VideoSelectionGalleryLoader;
import com.telmera.wikolivewallpaper.wpvideoediting.domain.VideoSelectionTransformLoader;

/**
 * Providers are read on every b call, so each call gets a fresh presenter built from their current
 * values.
 */
public final class VideoNamingPresenter_Factory implements b.a.b_2<VideoNamingPresenter> {
    private javax.a.a_2<Context> contextProvider;
    private javax.a.a_2<WallpaperExtractor> extractorProvider;
    private javax.a.a_2<VideoSelectionTransformLoader> transformLoaderProvider;
    private javax.a.a_2<VideoSelectionEditLoader> editLoaderProvider;
    private javax.a.a_2<VideoSelectionGalleryLoader> galleryLoaderProvider;
    private javax.a.a_2<VideoFrameBitmapLoader> thumbnailLoaderProvider;
    private javax.a.a_2<EventTracker> trackerProvider;

    @Override
    public VideoNamingPresenter b() {
        return createPresenter();
    }

    /**
     * Direct construction without providers, taking the same arguments in the constructor's order.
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
     * Each provider is asked for its value once, in the constructor's parameter order.
     */
    public static VideoNamingPresenter buildPresenterFromProviders(
            final javax.a.a_2<Context> contextProvider,
            final javax.a.a_2<WallpaperExtractor> extractorProvider,
            final javax.a.a_2<VideoSelectionTransformLoader> transformLoaderProvider,
            final javax.a.a_2<VideoSelectionEditLoader> editLoaderProvider,
            final javax.a.a_2<VideoSelectionGalleryLoader> galleryLoaderProvider,
            final javax.a.a_2<VideoFrameBitmapLoader> thumbnailLoaderProvider,
            final javax.a.a_2<EventTracker> trackerProvider) {

        return new VideoNamingPresenter(contextProvider.b(), extractorProvider.b(),
                transformLoaderProvider.b(), editLoaderProvider.b(), galleryLoaderProvider.b(),
                thumbnailLoaderProvider.b(), trackerProvider.b());
    }

    public VideoNamingPresenter createPresenter() {
        return buildPresenterFromProviders(contextProvider, extractorProvider, transformLoaderProvider, editLoaderProvider, galleryLoaderProvider, thumbnailLoaderProvider, trackerProvider);
    }

}

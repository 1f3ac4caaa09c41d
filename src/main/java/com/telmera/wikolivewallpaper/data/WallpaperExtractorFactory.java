package com.telmera.wikolivewallpaper.data;

import android.content.Context;

import javax.a.a_2;

/**
 * Builds a new WallpaperExtractor on every call, so cancel() affects only the instance that
 * started the job.
 */
public final class WallpaperExtractorFactory implements b.a.b_2<WallpaperExtractor> {
    private final a_2<Context> contextProvider;

    public WallpaperExtractorFactory(a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public WallpaperExtractor get() {
        return newInstance(contextProvider);
    }

    @Override
    public WallpaperExtractor b() {
        return get();
    }

    public static WallpaperExtractor newInstance(a_2<Context> contextProvider) {
        // The Context provider is read again on each call.
        return new WallpaperExtractor(contextProvider.b());
    }

    public static WallpaperExtractorFactory create(a_2<Context> contextProvider) {
        return new WallpaperExtractorFactory(contextProvider);
    }
}

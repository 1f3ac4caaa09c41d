/*
 * Dagger factory that builds a new WallpaperExtractor with the provider's current Context on each
 * get(). The static create() and newInstance() methods give the same construction, so no two calls
 * share extraction state.
 */
package com.telmera.wikolivewallpaper.data;

import android.content.Context;

import javax.inject.Provider;

public final class WallpaperExtractorFactory implements dagger.internal.Factory<WallpaperExtractor> {
    private final Provider<Context> contextProvider;

    public WallpaperExtractorFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public WallpaperExtractor get() {
        return newInstance(contextProvider);
    }

    public static WallpaperExtractor newInstance(Provider<Context> contextProvider) {
        return new WallpaperExtractor(contextProvider.get());
    }

    public static WallpaperExtractorFactory create(Provider<Context> contextProvider) {
        return new WallpaperExtractorFactory(contextProvider);
    }
}

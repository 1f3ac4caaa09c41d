/*
 * A Dagger factory that builds a new WallpaperPreviewLoader on every get, passing it the Context
 * the provider returns at that moment.
 */
package com.telmera.wikolivewallpaper.wpgallery.factory;

import android.content.Context;

public final class WallpaperPreviewLoaderFactory implements dagger.internal.Factory<WallpaperPreviewLoader> {
    private final javax.inject.Provider<Context> contextProvider;

    public WallpaperPreviewLoaderFactory(javax.inject.Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public WallpaperPreviewLoader get() {
        return provideLoader(contextProvider);
    }

    public static WallpaperPreviewLoaderFactory create(javax.inject.Provider<Context> contextProvider) {
        return new WallpaperPreviewLoaderFactory(contextProvider);
    }

    /**
     * Takes the provider itself and resolves the Context here, so get and direct callers share one
     * path.
     */
    public static WallpaperPreviewLoader provideLoader(javax.inject.Provider<Context> contextProvider) {
        return new WallpaperPreviewLoader(contextProvider.get());
    }
}

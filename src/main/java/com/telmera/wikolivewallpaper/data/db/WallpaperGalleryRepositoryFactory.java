/*
 * Dagger factory that builds a WallpaperGalleryRepository from an injected Context. get() creates
 * a new repository, and so a new Room database object, on every call, taking the Context from the
 * provider each time.
 */
package com.telmera.wikolivewallpaper.data.db;

import android.content.Context;

public final class WallpaperGalleryRepositoryFactory implements dagger.internal.Factory<WallpaperGalleryRepository> {
    private final javax.inject.Provider<Context> contextProvider;

    public WallpaperGalleryRepositoryFactory(javax.inject.Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static WallpaperGalleryRepository provideInstance(javax.inject.Provider<Context> contextProvider) {
        return new WallpaperGalleryRepository(contextProvider.get());
    }

    public static WallpaperGalleryRepositoryFactory create(javax.inject.Provider<Context> contextProvider) {
        return new WallpaperGalleryRepositoryFactory(contextProvider);
    }

    public WallpaperGalleryRepository get() {
        return provideInstance(this.contextProvider);
    }
}

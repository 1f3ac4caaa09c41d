package com.telmera.wikolivewallpaper.data.db;

import android.content.Context;

/**
 * Provider that builds a new repository on every get(), with no caching. Each call therefore opens
 * another database object.
 */
public final class WallpaperGalleryRepositoryFactory implements b.a.b_2<WallpaperGalleryRepository> {
    private final javax.a.a_2<Context> contextProvider;

    public WallpaperGalleryRepositoryFactory(javax.a.a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static WallpaperGalleryRepository provideInstance(javax.a.a_2<Context> contextProvider) {
        return new WallpaperGalleryRepository(contextProvider.b());
    }

    public static WallpaperGalleryRepositoryFactory create(javax.a.a_2<Context> contextProvider) {
        return new WallpaperGalleryRepositoryFactory(contextProvider);
    }

    public WallpaperGalleryRepository get() {
        return provideInstance(this.contextProvider);
    }

    /**
     * Untyped provider entry point. It returns the same thing as get().
     */
    @Override
    public Object b() {
        return get();
    }
}

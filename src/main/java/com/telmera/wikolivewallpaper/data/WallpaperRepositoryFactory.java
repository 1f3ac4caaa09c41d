package com.telmera.wikolivewallpaper.data;

import android.content.Context;

import javax.a.a_2;

/**
 * Builds a new repository on each call, reading both providers at that moment.
 */
public final class WallpaperRepositoryFactory implements b.a.b_2<WallpaperRepository> {
    private final a_2<Context> contextProvider;
    private final a_2<PreferencesHelper> preferencesProvider;

    public WallpaperRepositoryFactory(a_2<Context> contextProvider, a_2<PreferencesHelper> preferencesProvider) {
        this.contextProvider = contextProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public WallpaperRepository get() {
        return newInstance(contextProvider, preferencesProvider);
    }

    @Override
    public WallpaperRepository b() {
        return get();
    }

    public static WallpaperRepository newInstance(a_2<Context> contextProvider, a_2<PreferencesHelper> preferencesProvider) {
        // Both providers are queried on every get(), so instances share nothing unless the
        // providers do.
        return new WallpaperRepository(contextProvider.b(), preferencesProvider.b());
    }

    public static WallpaperRepositoryFactory create(a_2<Context> contextProvider, a_2<PreferencesHelper> preferencesProvider) {
        return new WallpaperRepositoryFactory(contextProvider, preferencesProvider);
    }
}

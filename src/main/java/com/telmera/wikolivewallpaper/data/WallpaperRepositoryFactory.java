/*
 * Dagger factory for WallpaperRepository. Both providers are queried on each get(), so each new
 * repository gets whatever Context and PreferencesHelper those providers return at that moment.
 * The static create() and newInstance() methods give the same construction without going through a
 * factory instance.
 */
package com.telmera.wikolivewallpaper.data;

import android.content.Context;

import javax.inject.Provider;

public final class WallpaperRepositoryFactory implements dagger.internal.Factory<WallpaperRepository> {
    private final Provider<Context> contextProvider;
    private final Provider<PreferencesHelper> preferencesProvider;

    public WallpaperRepositoryFactory(Provider<Context> contextProvider, Provider<PreferencesHelper> preferencesProvider) {
        this.contextProvider = contextProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public WallpaperRepository get() {
        return newInstance(contextProvider, preferencesProvider);
    }

    public static WallpaperRepository newInstance(Provider<Context> contextProvider, Provider<PreferencesHelper> preferencesProvider) {
        return new WallpaperRepository(contextProvider.get(), preferencesProvider.get());
    }

    public static WallpaperRepositoryFactory create(Provider<Context> contextProvider, Provider<PreferencesHelper> preferencesProvider) {
        return new WallpaperRepositoryFactory(contextProvider, preferencesProvider);
    }
}

/*
 * Dagger-style factory that builds a new SelectionStore on each get() from the repository provider
 * it holds.
 */
package com.telmera.wikolivewallpaper.wpvideoediting.repository;

import com.telmera.wikolivewallpaper.data.db.WallpaperGalleryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * get() reads the provider given to the constructor.
 */
public final class SelectionStoreFactory implements Factory<SelectionStore> {
    private Provider<WallpaperGalleryRepository> databaseProvider;

    public SelectionStoreFactory(Provider<WallpaperGalleryRepository> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    @Override
    public SelectionStore get() {
        return newInstance(databaseProvider);
    }

    /**
     * This overload takes the repository itself, for callers that have already resolved it.
     */
    public static SelectionStore newInstance(WallpaperGalleryRepository database) {
        return new SelectionStore(database);
    }

    public static SelectionStore newInstance(Provider<WallpaperGalleryRepository> databaseProvider){
        // Reads the provider once, so the store keeps that repository for its whole life.
        return new SelectionStore(databaseProvider.get());
    }
}

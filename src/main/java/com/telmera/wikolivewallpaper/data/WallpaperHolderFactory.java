/*
 * Factory kept as a single shared instance; each get() returns a new, empty WallpaperHolder, so
 * two calls give separate holders.
 */
package com.telmera.wikolivewallpaper.data;

public final class WallpaperHolderFactory implements dagger.internal.Factory<WallpaperHolder> {
    private static final WallpaperHolderFactory INSTANCE = new WallpaperHolderFactory();

    public WallpaperHolder get() {
        return newInstance();
    }

    public static WallpaperHolder newInstance() {
        return new WallpaperHolder();
    }

    public static WallpaperHolderFactory getInstance() {
        return INSTANCE;
    }
}

package com.telmera.wikolivewallpaper.data;

/**
 * A shared factory instance; every get() returns a new, empty WallpaperHolder.
 */
public final class WallpaperHolderFactory implements b.a.b_2<WallpaperHolder> {
    private static final WallpaperHolderFactory INSTANCE = new WallpaperHolderFactory();

    public WallpaperHolder get() {
        return newInstance();
    }

    @Override
    public WallpaperHolder b() {
        return get();
    }

    public static WallpaperHolder newInstance() {
        return new WallpaperHolder();
    }

    public static WallpaperHolderFactory getInstance() {
        return INSTANCE;
    }
}

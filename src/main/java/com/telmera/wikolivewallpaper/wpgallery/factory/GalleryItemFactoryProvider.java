/*
 * A Dagger factory whose single shared provider builds a new GalleryItemFactory on every get call.
 */
package com.telmera.wikolivewallpaper.wpgallery.factory;

public final class GalleryItemFactoryProvider implements dagger.internal.Factory<GalleryItemFactory> {
    private static final GalleryItemFactoryProvider INSTANCE = new GalleryItemFactoryProvider();

    @Override
    public GalleryItemFactory get() {
        return provideGalleryItemFactory();
    }

    public static GalleryItemFactoryProvider create() {
        return INSTANCE;
    }

    public static GalleryItemFactory provideGalleryItemFactory() {
        return new GalleryItemFactory();
    }
}

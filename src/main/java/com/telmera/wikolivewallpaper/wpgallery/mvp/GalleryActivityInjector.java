/*
 * Assigns the presenter to a GalleryActivity through its package-private field.
 */
package com.telmera.wikolivewallpaper.wpgallery.mvp;

public final class GalleryActivityInjector {

    public static void injectPresenter(GalleryActivity instance, GalleryPresenter presenter) {
        instance.presenter = presenter;
    }

}

/*
 * Declares one method that takes a GalleryActivity and fills in its dependencies.
 */
package com.telmera.wikolivewallpaper.wpgallery;

import com.telmera.wikolivewallpaper.wpgallery.mvp.GalleryActivity;

public interface GalleryActivityComponent {
    void inject(GalleryActivity activity);
}

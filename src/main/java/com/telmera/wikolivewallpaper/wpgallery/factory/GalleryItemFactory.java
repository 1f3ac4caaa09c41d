/*
 * Builds a WallpaperGallery from a WallpaperAssetsDirectory, copying its folder name, cover path
 * and zip path and marking it as a default, system entry stamped with the current time.
 */
package com.telmera.wikolivewallpaper.wpgallery.factory;

import com.telmera.wikolivewallpaper.wpgallery.model.WallpaperAssetsDirectory;
import com.telmera.wikolivewallpaper.wpgallery.model.WallpaperGallery;

public class GalleryItemFactory {

    /**
     * Package-private; instances come from GalleryItemFactoryProvider.
     */
    GalleryItemFactory() {
    }

    public WallpaperGallery create(WallpaperAssetsDirectory wallpaperAssetsDirectory) {
        WallpaperGallery gallery = new WallpaperGallery();
        // A null directory yields a bare gallery: id 0, null strings, timestamp 0 and every flag
        // false.
        if(null != wallpaperAssetsDirectory) {
            gallery.setName(wallpaperAssetsDirectory.getWallpaperNameDirectory());
            gallery.setCover(wallpaperAssetsDirectory.getPathToCover());
            gallery.setZip(wallpaperAssetsDirectory.getPathToFileZip());
            gallery.setTimestamp(System.currentTimeMillis());
            gallery.setDefault(true);
            gallery.setSystem(true);
        }
        return gallery;
    }
}

/*
 * Builds a new gallery entry from a picked video: the entry copies the video's name, cover path
 * and zip path, is flagged as neither default, preview nor system, and is stamped with the current
 * time in milliseconds.
 */
package com.telmera.wikolivewallpaper.wpvideoediting.mapper;

import com.telmera.wikolivewallpaper.wpgallery.model.WallpaperGallery;
import com.telmera.wikolivewallpaper.wpvideoselection.model.VideoModel;

public class ItemMapper {

    ItemMapper(){
    }

    public WallpaperGallery toItem(VideoModel video) {
        WallpaperGallery wallpaperGallery = new WallpaperGallery();
        // A null video gives back a blank entry rather than an exception, so callers always get a
        // non-null object.
        if (video != null) {
            wallpaperGallery.setDefault(false);
            wallpaperGallery.setPreview(false);
            wallpaperGallery.setName(video.getName());
            wallpaperGallery.setSystem(false);
            wallpaperGallery.setCover(video.getPathToCover());
            wallpaperGallery.setZip(video.getPathToZip());
            wallpaperGallery.setTimestamp(System.currentTimeMillis());
        }
        return wallpaperGallery;
    }
}

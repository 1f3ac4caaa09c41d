/*
 * Turns a gallery entry into a WallpaperPreview that carries the entry's name and the preview
 * frames that WallpaperPreviews loads with the Context held since construction.
 */
package com.telmera.wikolivewallpaper.wpvideoediting.mapper;

import android.content.Context;

import com.telmera.wikolivewallpaper.exception.DirectoryCreationException;
import com.telmera.wikolivewallpaper.storage.WallpaperPreviews;
import com.telmera.wikolivewallpaper.wpgallery.WallpaperPreview;
import com.telmera.wikolivewallpaper.wpgallery.model.WallpaperGallery;

public class ResultCreator {

    private Context context;

    ResultCreator(Context context) {
        this.context = context;
    }

    public WallpaperPreview create(WallpaperGallery wallpaperGallery) throws DirectoryCreationException{
        WallpaperPreview wallpaperPreview = new WallpaperPreview();
        // A null entry yields an empty preview, and loadPreviewFrames is not called at all in that
        // case.
        if (wallpaperGallery != null) {
            wallpaperPreview.setName(wallpaperGallery.getName());
            wallpaperPreview.setFrames(WallpaperPreviews.loadPreviewFrames(context));
        }
        return wallpaperPreview;
    }

}

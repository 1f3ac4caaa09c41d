/*
 * Builds WallpaperPreview objects that take their name from the given gallery and their frames
 * from WallpaperPreviews, either the preview frames or the defaults, read through the stored
 * Context. The gallery is used only for its name and as a null check. It does not choose which
 * frames are loaded.
 */
package com.telmera.wikolivewallpaper.wpgallery.factory;

import android.content.Context;
import android.graphics.Bitmap;

import com.telmera.wikolivewallpaper.exception.DirectoryCreationException;
import com.telmera.wikolivewallpaper.storage.WallpaperPreviews;
import com.telmera.wikolivewallpaper.wpgallery.WallpaperPreview;
import com.telmera.wikolivewallpaper.wpgallery.model.WallpaperGallery;

import java.util.List;

public class WallpaperPreviewLoader {
    private Context mContext;

    WallpaperPreviewLoader(Context context) {
        mContext = context;
    }

    /**
     * Loads the preview frames for the given wallpaper.
     */
    public WallpaperPreview loadFrames(WallpaperGallery wallpaperGallery) throws DirectoryCreationException {
        WallpaperPreview wallpaperPreview = new WallpaperPreview();
        // A null gallery yields a preview with a null name and null frames, and no frames are
        // read.
        if (null != wallpaperGallery){
            wallpaperPreview.setName(wallpaperGallery.getName());
            // A DirectoryCreationException from this call passes straight to the caller, and the
            // partly built preview is dropped.
            List<Bitmap> frames = WallpaperPreviews.loadPreviewFrames(mContext);
            wallpaperPreview.setFrames(frames);
        }
        return wallpaperPreview;
    }

    /**
     * Loads the frames of the default wallpaper.
     */
    public WallpaperPreview loadDefaultFrames(WallpaperGallery wallpaperGallery) throws DirectoryCreationException {
        WallpaperPreview wallpaperPreview = new WallpaperPreview();
        if (null != wallpaperGallery){
            wallpaperPreview.setName(wallpaperGallery.getName());
            // Same flow as loadFrames, but reads the default frames, so the name and frames may
            // come from different wallpapers.
            List<Bitmap> frames = WallpaperPreviews.loadDefaults(mContext);
            wallpaperPreview.setFrames(frames);
        }
        return wallpaperPreview;
    }
}

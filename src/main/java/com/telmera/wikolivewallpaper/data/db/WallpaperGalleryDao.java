package com.telmera.wikolivewallpaper.data.db;

import com.telmera.wikolivewallpaper.wpgallery.model.WallpaperGallery;

import java.util.List;

/**
 * Query methods return deferred io.reactivex.Maybe values. The void methods run their SQL
 * straight away on the calling thread.
 */
public interface WallpaperGalleryDao {

    io.reactivex.Maybe<List<WallpaperGallery>> getAll();

    void updateName(int id, String galleryName);

    void insert(WallpaperGallery wallpaperGallery);

    void clearPreview();

    void setPreview(final int id);

    void delete(WallpaperGallery wallpaperGallery);

    void clearDefault();

    void setDefault(final int id);

    /**
     * Completes empty when no row has is_default = 1. If several rows are flagged, which one comes
     * back is unspecified.
     */
    io.reactivex.Maybe<WallpaperGallery> getDefault();

    io.reactivex.Maybe<WallpaperGallery> getPreview();

    /**
     * Returns the row with the largest timestamp, or completes empty when the table is empty.
     */
    io.reactivex.Maybe<WallpaperGallery> getLatest();
}

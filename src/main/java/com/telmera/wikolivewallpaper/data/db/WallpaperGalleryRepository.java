/*
 * Thin wrapper that owns one Room database and forwards each call to its gallery DAO with the same
 * arguments, except setDefault and setPreview, which pass only the gallery's id.
 */
package com.telmera.wikolivewallpaper.data.db;

import android.content.Context;

import androidx.room.Room;

import com.telmera.wikolivewallpaper.wpgallery.model.WallpaperGallery;

import java.util.List;

public class WallpaperGalleryRepository {
    private AppDatabase database;

    public WallpaperGalleryRepository(Context context) {
        // With fallbackToDestructiveMigration, a stored schema version that differs without a
        // registered migration makes Room drop and recreate the tables, losing all gallery rows.
        // Each repository builds its own database object for this file.
        database = Room.databaseBuilder(context, AppDatabase.class, "LiveWallpaper.db").fallbackToDestructiveMigration().build();
    }

    private AppDatabase getDatabase() {
        return database;
    }

    /**
     * The returned Maybe wraps a Callable, so the query runs only when that object executes it,
     * not when this method is called.
     */
    public io.reactivex.Maybe<List<WallpaperGallery>> getAll() {
        return getDatabase().getWallpaperGalleryDao().getAll();
    }

    public void renameGallery(int galleryId, String name) {
        getDatabase().getWallpaperGalleryDao().updateName(galleryId, name);
    }

    public void insert(WallpaperGallery wallpaperGallery) {
        getDatabase().getWallpaperGalleryDao().insert(wallpaperGallery);
    }

    public void clearPreview() {
        getDatabase().getWallpaperGalleryDao().clearPreview();
    }

    public void delete(WallpaperGallery wallpaperGallery) {
        getDatabase().getWallpaperGalleryDao().delete(wallpaperGallery);
    }

    public void clearDefault() {
        getDatabase().getWallpaperGalleryDao().clearDefault();
    }

    public void setDefault(WallpaperGallery wallpaperGallery) {
        // Only the gallery's id is used; a null argument throws NullPointerException here.
        getDatabase().getWallpaperGalleryDao().setDefault(wallpaperGallery.getId());
    }

    public io.reactivex.Maybe<WallpaperGallery> getDefault() {
        return getDatabase().getWallpaperGalleryDao().getDefault();
    }

    public void setPreview(WallpaperGallery wallpaperGallery) {
        getDatabase().getWallpaperGalleryDao().setPreview(wallpaperGallery.getId());
    }

    public io.reactivex.Maybe<WallpaperGallery> getPreview() {
        return getDatabase().getWallpaperGalleryDao().getPreview();
    }

    public io.reactivex.Maybe<WallpaperGallery> getLatest() {
        return getDatabase().getWallpaperGalleryDao().getLatest();
    }
}

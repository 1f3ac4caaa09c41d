package com.telmera.wikolivewallpaper.data.db;

import androidx.room.j;

/**
 * Room database for the wallpaper gallery, with one table and one DAO.
 */
public abstract class AppDatabase extends j {
    public abstract WallpaperGalleryDao getWallpaperGalleryDao();
}

/*
 * Abstract Room database whose one accessor hands out the gallery DAO.
 */
package com.telmera.wikolivewallpaper.data.db;

import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {
    public abstract WallpaperGalleryDao getWallpaperGalleryDao();
}

package com.telmera.wikolivewallpaper.wpgallery.mvp;

import com.telmera.wikolivewallpaper.wpgallery.model.WallpaperGallery;

import java.util.List;

/**
 * What GalleryPresenter drives on the gallery screen.
 */
public interface GalleryView {
    void showLoading();

    void hideLoading();

    void showWallpaperLoadedState();

    /**
     * id is the wallpaper's id, name its current name.
     */
    void showItemActions(int id, String name);

    /**
     * A non-empty list starts with the null header entry.
     */
    void setWallpapers(List<WallpaperGallery> wallpapers);

    /**
     * index is the removed wallpaper's id.
     */
    void removeWallpaper(int index);

    /**
     * Takes the same value as resetSelection; that method's comment calls it the list position.
     */
    void refreshWallpaper(int index);

    /**
     * Redraws the whole list without a new list being passed.
     */
    void refreshGallery();

    /**
     * Ends the selection of the list position index and opens the live wallpaper picker.
     */
    void resetSelection(int index);

    void showDeleteSuccess();

    void showRenameSuccess();

    void showDeleteError();

    void showRenameError();
}

/*
 * Contract for the editing data layer: saveItem stores a change to a gallery entry and
 * pickSelection turns a video into a stored selection, both returned as Observables.
 */
package com.telmera.wikolivewallpaper.wpvideoediting.repository;

import com.telmera.wikolivewallpaper.wpgallery.model.WallpaperGallery;
import com.telmera.wikolivewallpaper.wpvideoselection.model.VideoModel;

import io.reactivex.Observable;

public interface EditingGateway {

    Observable<WallpaperGallery> saveItem(WallpaperGallery item);

    Observable<VideoModel> pickSelection(VideoModel selection);

}

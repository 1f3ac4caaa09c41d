package com.telmera.wikolivewallpaper.wpvideoediting.repository;

import com.telmera.wikolivewallpaper.wpgallery.model2.WallpaperGallery;
import com.telmera.wikolivewallpaper.wpvideoselection.model.VideoModel;

import c.b.f_2;

/**
 * Contract for saving gallery edits and storing a picked video.
 */
public interface EditingGateway {

    f_2<WallpaperGallery> saveItem(WallpaperGallery item);

    f_2<VideoModel> pickSelection(VideoModel selection);

}

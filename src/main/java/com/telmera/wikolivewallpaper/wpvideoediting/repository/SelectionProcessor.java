package com.telmera.wikolivewallpaper.wpvideoediting.repository;

import com.telmera.wikolivewallpaper.wpgallery.model2.WallpaperGallery;
import com.telmera.wikolivewallpaper.wpvideoselection.model.VideoModel;

import c.b.f_2;

/**
 * Turns a picked video into an imported gallery entry.
 */
public interface SelectionProcessor {

    f_2<WallpaperGallery> process(VideoModel item);

}

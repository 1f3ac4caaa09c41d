/*
 * Contract for turning a picked video into a stream of gallery entries; EditingProcessor
 * implements it.
 */
package com.telmera.wikolivewallpaper.wpvideoediting.repository;

import com.telmera.wikolivewallpaper.wpgallery.model.WallpaperGallery;
import com.telmera.wikolivewallpaper.wpvideoselection.model.VideoModel;

import io.reactivex.Observable;

public interface SelectionProcessor {

    Observable<WallpaperGallery> process(VideoModel item);

}

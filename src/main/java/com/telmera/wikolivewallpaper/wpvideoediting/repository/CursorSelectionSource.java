package com.telmera.wikolivewallpaper.wpvideoediting.repository;

import android.net.Uri;

import com.telmera.wikolivewallpaper.wpvideoselection.model.VideoModel;

import c.b.f_2;

/**
 * Loads a video model from a MediaStore Uri.
 */
public interface CursorSelectionSource {

    f_2<VideoModel> load(Uri item);
}

/*
 * Contract for turning a content Uri into a stream of VideoModel items; UriSelectionLoader
 * implements it.
 */
package com.telmera.wikolivewallpaper.wpvideoediting.repository;

import android.net.Uri;

import com.telmera.wikolivewallpaper.wpvideoselection.model.VideoModel;

import io.reactivex.Observable;

public interface UriSelectionSource {

    Observable<VideoModel> load(Uri item);
}

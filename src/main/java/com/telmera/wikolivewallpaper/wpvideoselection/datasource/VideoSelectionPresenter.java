package com.telmera.wikolivewallpaper.wpvideoselection.datasource;

import io.reactivex.Observable;

import com.telmera.wikolivewallpaper.wpvideoselection.model.VideoModel;

public interface VideoSelectionPresenter {
	/**
	 * offset is the position of the first video to load. It starts at 0 and grows by whole
	 * blocks.
	 */
	Observable<VideoModel> loadVideos( final int offset );
}

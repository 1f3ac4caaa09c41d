package com.telmera.wikolivewallpaper.wpvideoselection.datasource;

import c.b.f_2;

import com.telmera.wikolivewallpaper.wpvideoselection.model.VideoModel;

public interface VideoSelectionPresenter {
	/**
	 * page is the item offset of the first video to load. It starts at 0 and grows by whole
	 * blocks.
	 */
	f_2<VideoModel> loadVideos( final int page );
}

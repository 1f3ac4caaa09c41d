package com.telmera.wikolivewallpaper.wpvideoselection.datasource;

import c.b.f_2;

import com.telmera.wikolivewallpaper.wpvideoselection.model.VideoModel;
import com.telmera.wikolivewallpaper.wpvideoselection.repository.VideoRepository;

/**
 * Forwards each page request straight to the repository, with no caching or filtering of its own.
 */
public class VideoSelectionPresenterImpl implements VideoSelectionPresenter {

	private final VideoRepository repository;

	VideoSelectionPresenterImpl( VideoRepository repository ){
		this.repository = repository;
	}

	@Override
	public f_2<VideoModel> loadVideos( int page ){
		return repository.queryVideos( page );
	}
}

/*
 * Forwards each load request straight to VideoRepository.queryVideos, so the offset reaches the
 * repository unchanged and the returned stream is the repository's own, with nothing cached or
 * filtered here.
 */
package com.telmera.wikolivewallpaper.wpvideoselection.datasource;

import io.reactivex.Observable;

import com.telmera.wikolivewallpaper.wpvideoselection.model.VideoModel;
import com.telmera.wikolivewallpaper.wpvideoselection.repository.VideoRepository;

public class VideoSelectionPresenterImpl implements VideoSelectionPresenter {

	private final VideoRepository repository;

	VideoSelectionPresenterImpl( VideoRepository repository ){
		this.repository = repository;
	}

	@Override
	public Observable<VideoModel> loadVideos( int offset ){
		return repository.queryVideos( offset );
	}
}

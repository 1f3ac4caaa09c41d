/*
 * Loads videos page by page for the selection screen: each request runs the interactor with a
 * fresh LoadSubscriber, which buffers the page and hands it to the view on completion. The loading
 * flag is shared with the subscriber, and every view call first checks that a view is attached.
 */
package com.telmera.wikolivewallpaper.wpvideoselection.mvp;

import com.telmera.wikolivewallpaper.view.components.VideoSelectionView;
import com.telmera.wikolivewallpaper.wpvideoselection.model.VideoModel;

import java.util.ArrayList;
import java.util.List;

public class ActivityPresenter {
	private com.telmera.wikolivewallpaper.wpvideoselection.interactor.VideoSelectionScreen interactor;
	private com.telmera.wikolivewallpaper.tracking.EventTracker tracker;
	private VideoSelectionView view;
	/**
	 * Set when a request starts and cleared only by the subscriber's onComplete or onError; a call
	 * made while it is set is dropped, not queued.
	 */
	private boolean loading = false;

	ActivityPresenter( com.telmera.wikolivewallpaper.wpvideoselection.interactor.VideoSelectionScreen interactor, com.telmera.wikolivewallpaper.tracking.EventTracker tracker ){
		this.interactor = interactor;
		this.tracker = tracker;
	}

	private void onError( String message ){
		if( view != null ){
			view.hideLoading();
			view.showError( message );
		}
	}

	public void resume(){
	}

	void loadVideos( final int offset ){

		// The loader is shown even when the request below is skipped, and the pending request
		// hides it again when it finishes.
		if( view != null ){
			view.showLoading();
		}
		if( !loading ){
			loading = true;
			interactor.execute( new LoadSubscriber(), offset );
		}
	}

	public void attachView( VideoSelectionView view ){
		this.view = view;
	}

	public void destroy(){
		interactor.dispose();
	}

	void loadFirstPage(){
		loadVideos( 0 );
	}

	/**
	 * Collects a whole page and hands it over only when onComplete runs. On failure only the message is
	 * reported and collected videos are dropped.
	 */
	private final class LoadSubscriber extends com.telmera.wikolivewallpaper.a.base.Subscriber {

		private List<VideoModel> videos = new ArrayList<VideoModel>();

		public void add( VideoModel video ){
			videos.add( video );
		}

		@Override
		public void onComplete(){
			onVideosLoaded( videos );
			loading = false;
		}

		@Override
		public void onError( Throwable exception ){
			ActivityPresenter.this.onError( exception.getMessage() );
			loading = false;
		}

		@Override
		public void onNext( Object video ){
			add( (VideoModel) video );
		}
	}

	private void onVideosLoaded( List<VideoModel> videos ){
		if( view != null ){
			view.hideLoading();
			view.showVideos( videos );
		}
	}
}

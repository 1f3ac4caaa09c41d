/*
 * Use case that turns an Integer page offset into a stream of VideoModel by delegating to the
 * presenter, while running, scheduling and disposing of that stream are left to SingleUseCase, fed
 * by the executor and scheduler provider.
 */
package com.telmera.wikolivewallpaper.wpvideoselection.interactor;

import io.reactivex.Observable;

import com.telmera.wikolivewallpaper.a.base.SingleUseCase;
import com.telmera.wikolivewallpaper.a.rx.SchedulerProvider;
import com.telmera.wikolivewallpaper.a.rx.TaskExecutor;
import com.telmera.wikolivewallpaper.wpvideoselection.datasource.VideoSelectionPresenter;
import com.telmera.wikolivewallpaper.wpvideoselection.model.VideoModel;

public class VideoSelectionScreen extends SingleUseCase<VideoModel, Integer> {


	private final VideoSelectionPresenter videoSource;

	VideoSelectionScreen( VideoSelectionPresenter videoSource, TaskExecutor executor, SchedulerProvider schedulerProvider ){
		super( executor, schedulerProvider );
		this.videoSource = videoSource;

	}

	@Override
	public Observable<VideoModel> createObservable( Integer offset ){
		// The Integer is unboxed here, so a null offset throws NullPointerException.
		return this.videoSource.loadVideos( offset );
	}
}

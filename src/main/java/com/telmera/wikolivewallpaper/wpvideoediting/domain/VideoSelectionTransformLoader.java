/*
 * Passes a VideoModel to an EditingGateway's pickSelection and exposes the result as a
 * SingleUseCase from VideoModel to VideoModel. The executor and scheduler provider are used only
 * by the superclass constructor.
 */
package com.telmera.wikolivewallpaper.wpvideoediting.domain;

import io.reactivex.Observable;

import com.telmera.wikolivewallpaper.a.base.SingleUseCase;
import com.telmera.wikolivewallpaper.a.rx.SchedulerProvider;
import com.telmera.wikolivewallpaper.a.rx.TaskExecutor;
import com.telmera.wikolivewallpaper.wpvideoediting.repository.EditingGateway;
import com.telmera.wikolivewallpaper.wpvideoselection.model.VideoModel;

public class VideoSelectionTransformLoader extends SingleUseCase<VideoModel, VideoModel> {

    private final EditingGateway transformer;

    VideoSelectionTransformLoader(final EditingGateway transformer,
                                  final TaskExecutor taskExecutor,
                                  final SchedulerProvider schedulerProvider) {
        super(taskExecutor, schedulerProvider);
        this.transformer = transformer;
    }

    @Override
    public Observable<VideoModel> createObservable(final VideoModel video) {
        // No operators are added, so emissions and errors are exactly those of pickSelection.
        return transformer.pickSelection(video);
    }
}

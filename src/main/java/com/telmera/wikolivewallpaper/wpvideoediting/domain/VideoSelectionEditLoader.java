/*
 * Saves a VideoModel through a SelectionStore and exposes the save as a SingleUseCase whose input
 * and output are both VideoModel. The executor and scheduler provider only reach the superclass
 * constructor.
 */
package com.telmera.wikolivewallpaper.wpvideoediting.domain;

import io.reactivex.Observable;

import com.telmera.wikolivewallpaper.a.base.SingleUseCase;
import com.telmera.wikolivewallpaper.a.rx.SchedulerProvider;
import com.telmera.wikolivewallpaper.a.rx.TaskExecutor;
import com.telmera.wikolivewallpaper.wpvideoediting.repository.SelectionStore;
import com.telmera.wikolivewallpaper.wpvideoselection.model.VideoModel;

public class VideoSelectionEditLoader extends SingleUseCase<VideoModel, VideoModel> {

    private final SelectionStore editor;

    VideoSelectionEditLoader(final SelectionStore editor,
                             final TaskExecutor taskExecutor,
                             final SchedulerProvider schedulerProvider) {
        super(taskExecutor, schedulerProvider);
        this.editor = editor;
    }

    @Override
    public Observable<VideoModel> createObservable(final VideoModel video) {
        // Whatever save emits, including errors, is returned as is, and no mapping or retry is
        // added here.
        return editor.save(video);
    }
}

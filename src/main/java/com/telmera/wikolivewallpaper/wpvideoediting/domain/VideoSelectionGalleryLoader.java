/*
 * Turns a chosen VideoModel into a WallpaperGallery by handing it to a SelectionProcessor, wrapped
 * as a SingleUseCase. The task executor and scheduler provider are passed only to the superclass.
 */
package com.telmera.wikolivewallpaper.wpvideoediting.domain;

import io.reactivex.Observable;

import com.telmera.wikolivewallpaper.a.base.SingleUseCase;
import com.telmera.wikolivewallpaper.a.rx.SchedulerProvider;
import com.telmera.wikolivewallpaper.a.rx.TaskExecutor;
import com.telmera.wikolivewallpaper.wpgallery.model.WallpaperGallery;
import com.telmera.wikolivewallpaper.wpvideoediting.repository.SelectionProcessor;
import com.telmera.wikolivewallpaper.wpvideoselection.model.VideoModel;

public class VideoSelectionGalleryLoader extends SingleUseCase<WallpaperGallery, VideoModel> {

    private final SelectionProcessor selector;

    VideoSelectionGalleryLoader(final SelectionProcessor selector,
                                final TaskExecutor taskExecutor,
                                final SchedulerProvider schedulerProvider) {
        super(taskExecutor, schedulerProvider);
        this.selector = selector;
    }

    @Override
    public Observable<WallpaperGallery> createObservable(final VideoModel video) {
        // The processor's Observable is returned directly, so the gallery values and any error
        // come only from process.
        return selector.process(video);
    }
}

/*
 * Resolves a Uri to a stream of VideoModel values through a CursorSelectionSource and wraps that
 * lookup as a SingleUseCase. The executor and scheduler provider go only to the superclass.
 */
package com.telmera.wikolivewallpaper.wpvideoediting.domain;

import android.net.Uri;

import io.reactivex.Observable;

import com.telmera.wikolivewallpaper.a.base.SingleUseCase;
import com.telmera.wikolivewallpaper.a.rx.SchedulerProvider;
import com.telmera.wikolivewallpaper.a.rx.TaskExecutor;
import com.telmera.wikolivewallpaper.wpvideoediting.repository.CursorSelectionSource;
import com.telmera.wikolivewallpaper.wpvideoselection.model.VideoModel;

public class VideoUriFrameMapper extends SingleUseCase<VideoModel, Uri> {

    private final CursorSelectionSource mapper;

    VideoUriFrameMapper(final CursorSelectionSource mapper,
                        final TaskExecutor taskExecutor,
                        final SchedulerProvider schedulerProvider) {
        super(taskExecutor, schedulerProvider);
        this.mapper = mapper;
    }

    @Override
    public Observable<VideoModel> createObservable(final Uri uri) {
        // The Uri, null or not, is passed to load unchecked, and its Observable is returned as is.
        return mapper.load(uri);
    }
}

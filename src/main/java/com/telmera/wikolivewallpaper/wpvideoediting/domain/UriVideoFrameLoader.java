/*
 * Turns a Uri into a stream of VideoModel values by handing it to a UriSelectionSource, wrapped as
 * a SingleUseCase. The task executor and scheduler provider are passed only to the superclass, and
 * this class applies neither of them itself.
 */
package com.telmera.wikolivewallpaper.wpvideoediting.domain;

import android.net.Uri;

import io.reactivex.Observable;

import com.telmera.wikolivewallpaper.a.base.SingleUseCase;
import com.telmera.wikolivewallpaper.a.rx.SchedulerProvider;
import com.telmera.wikolivewallpaper.a.rx.TaskExecutor;
import com.telmera.wikolivewallpaper.wpvideoediting.repository.UriSelectionSource;
import com.telmera.wikolivewallpaper.wpvideoselection.model.VideoModel;

public class UriVideoFrameLoader extends SingleUseCase<VideoModel, Uri> {

    private final UriSelectionSource source;

    UriVideoFrameLoader(final UriSelectionSource source,
                        final TaskExecutor taskExecutor,
                        final SchedulerProvider schedulerProvider) {
        super(taskExecutor, schedulerProvider);
        this.source = source;
    }

    @Override
    public Observable<VideoModel> createObservable(final Uri uri) {
        // The source's Observable is returned unchanged, so every emission, error and completion
        // comes from load.
        return source.load(uri);
    }
}

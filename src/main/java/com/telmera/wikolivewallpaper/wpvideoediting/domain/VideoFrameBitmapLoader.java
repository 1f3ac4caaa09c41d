package com.telmera.wikolivewallpaper.wpvideoediting.domain;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import io.reactivex.Observable;

import com.telmera.wikolivewallpaper.a.base.SingleUseCase;
import com.telmera.wikolivewallpaper.a.rx.SchedulerProvider;
import com.telmera.wikolivewallpaper.a.rx.TaskExecutor;
import com.telmera.wikolivewallpaper.wpvideoselection.model.VideoModel;

/**
 * Turns a selected video into a single preview bitmap taken at its start position.
 */
public class VideoFrameBitmapLoader extends SingleUseCase<Bitmap, VideoModel> {

    VideoFrameBitmapLoader(final TaskExecutor taskExecutor, final SchedulerProvider schedulerProvider) {
        super(taskExecutor, schedulerProvider);
    }

    /**
     * Runs on whatever thread subscribes, because load defers the work into the chain through b
     * rather than calling it directly.
     */
    private static Bitmap extractFrame(final VideoModel video) {
        final MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        mmr.setDataSource(video.getPathToVideo());

        // The frame comes from the start position, so a later start gives a different preview. The
        // retriever is never released here.
        return mmr.getFrameAtTime(video.getStartPosition() * 1000L);
    }

    @Override
    public Observable<Bitmap> createObservable(final VideoModel video) {
        // Only the input is wrapped up front, so setDataSource failures surface when the chain
        // runs, not when load is called.
        return Observable.just(video)
            .map(VideoFrameBitmapLoader::extractFrame);
    }
}

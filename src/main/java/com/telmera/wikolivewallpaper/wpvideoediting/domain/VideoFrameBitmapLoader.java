package com.telmera.wikolivewallpaper.wpvideoediting.domain;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.IOException;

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
     * Runs on whatever thread subscribes, as createObservable defers the work into the chain via map
     * rather than calling it directly.
     */
    private static Bitmap extractFrame(final VideoModel video) throws IOException {
        final MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(video.getPathToVideo());

            // The frame comes from the start position, so a later start gives a different preview.
            return mmr.getFrameAtTime(video.getStartPosition() * 1000L);
        } finally {
            mmr.release();
        }
    }

    @Override
    public Observable<Bitmap> createObservable(final VideoModel video) {
        // Only the input is wrapped up front, so setDataSource failures surface when the chain
        // runs, not when createObservable is called.
        return Observable.just(video)
            .map(VideoFrameBitmapLoader::extractFrame);
    }
}

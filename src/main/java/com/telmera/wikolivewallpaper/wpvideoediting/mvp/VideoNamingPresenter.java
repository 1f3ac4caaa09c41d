/*
 * Turns a selected video into a saved live wallpaper through a chain of asynchronous steps.
 * onVideoSelected prepares a temporary directory and an interim name, then starts frame
 * extraction, whose onSuccess callback runs the transform loader. The edit step starts only after
 * both that conversion has completed and onVideoReady has been called, in either order. The edit
 * renames the video to the name given through setFileName, then the gallery loader runs and the
 * main view is told the video is saved unless that load failed. Errors go to the naming view and
 * loading and saved states to the main view, while release disposes the loaders and drops the
 * views and context.
 */
package com.telmera.wikolivewallpaper.wpvideoediting.mvp;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.telmera.log.Logger;
import com.telmera.wikolivewallpaper.R;
import com.telmera.wikolivewallpaper.a.base.Subscriber;
import com.telmera.wikolivewallpaper.data.WallpaperExtractor;
import com.telmera.wikolivewallpaper.exception.DirectoryCreationException;
import com.telmera.wikolivewallpaper.storage.FileUtils;
import com.telmera.wikolivewallpaper.storage.VideoUtils;
import com.telmera.wikolivewallpaper.tracking.EventTracker;
import com.telmera.wikolivewallpaper.wpgallery.model.WallpaperGallery;
import com.telmera.wikolivewallpaper.wpvideoediting.domain.VideoFrameBitmapLoader;
import com.telmera.wikolivewallpaper.wpvideoediting.domain.VideoSelectionEditLoader;
import com.telmera.wikolivewallpaper.wpvideoediting.domain.VideoSelectionGalleryLoader;
import com.telmera.wikolivewallpaper.wpvideoediting.domain.VideoSelectionTransformLoader;
import com.telmera.wikolivewallpaper.wpvideoselection.model.VideoModel;

import java.io.File;
import java.util.List;

/**
 * Handles the saving of a video.
 */
public class VideoNamingPresenter implements WallpaperExtractor.ExtractionCallback {

    private VideoFrameBitmapLoader thumbnailLoader;
    private VideoNamingView view;
    private ImageView thumbnailView;
    private Context context;
    private VideoSelectionEditLoader editLoader;
    private VideoSelectionGalleryLoader galleryLoader;
    private VideoModel video;
    private String fileName;
    private WallpaperExtractor extractor;
    private VideoSelectionTransformLoader transformLoader;
    private EventTracker tracker;
    /**
     * videoReady and conversionDone are the two conditions for startEditing; whichever side
     * finishes second sees the other's flag and starts the edit.
     */
    private boolean videoReady = false;
    private VideoNamingView namingView;
    private boolean conversionDone;

    VideoNamingPresenter(
            final Context context,
            final WallpaperExtractor extractor,
            final VideoSelectionTransformLoader transformLoader,
            final VideoSelectionEditLoader editLoader,
            final VideoSelectionGalleryLoader galleryLoader,
            final VideoFrameBitmapLoader thumbnailLoader,
            final EventTracker tracker
    ) {
        this.extractor = extractor;
        this.context = context;
        this.transformLoader = transformLoader;
        this.editLoader = editLoader;
        this.galleryLoader = galleryLoader;
        this.thumbnailLoader = thumbnailLoader;
        this.tracker = tracker;
    }

    void onVideoSelected(final VideoModel video) {
        this.video = video;
        try {
            final File tmpDir
                    = FileUtils.getOrCreateDir(context, "SampleBackdrop/gallery/tmp");
            video.setInputRootDirectory(tmpDir.getAbsolutePath());
            // The interim name is seconds since the epoch, a dash, then the current name;
            // startEditing later replaces it with the name from setFileName.
            video.setName(buildFileName(video));
            // Cleared so that a conversion finished for a previous selection no longer satisfies
            // startEditing.
            conversionDone = false;
            startExtraction();
        } catch (final DirectoryCreationException e) {
            Logger.logError("VideoNamingPresenter", "init: ", e);
            // A directory failure is only reported to the tracker; no extraction starts and no
            // view is told.
            onError(e);
        }
    }

    void onError(final Exception error) {
        tracker.trackError(error);
    }

    void setFileName(String fileName) {
        this.fileName = fileName;
    }

    void onVideoReady() {
        videoReady = true;
        // If the conversion has already completed, editing starts here; otherwise
        // ConversionObserver starts it. The loading state is shown in both cases.
        if (conversionDone) {
            startEditing();
        }
        view.showLoading();
    }

    private String buildFileName(final VideoModel video) {
        // At 1,234,567 ms since the epoch, a video named clip becomes 1234-clip.
        return String.valueOf(System.currentTimeMillis() / 1000L) + "-" + video.getName();
    }

    private void startEditing() {
        tracker.trackCreationFinished();
        // The name from setFileName replaces the interim one before the edit runs, so it needs to
        // have been set by now.
        video.setName(getFileName());
        editLoader.execute(new VideoLoadObserver(), video);
    }

    private void loadThumbnail() {
        thumbnailLoader.execute(new ThumbnailObserver(), video);
    }

    /**
     * Starts the extraction of the video with the screen size.
     */
    private void startExtraction() {
        // Width is read from index 0 and height from index 1 of the screen size list.
        final List<Integer> screenSize = VideoUtils.getScreenSize(context);
        boolean portrait = VideoUtils.isUnrotated(video);
        final Integer width = screenSize.get(0);
        final Integer height = screenSize.get(1);
        // Passing this presenter makes the extractor report back through onStart, onSuccess,
        // onFailure and onFinish.
        extractor.startExtraction(
                portrait, video.getPathToVideo(), video.getStartPosition(),
                width, height, video.getInputRootDirectory(), this
        );
    }

    private String getFileName() {
        return fileName;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess() {
        // Extraction has finished, so the conversion runs next; its observer supplies the
        // conversionDone half of the edit condition.
        transformLoader.execute(new ConversionObserver(), video);
    }

    @Override
    public void onFailure() {
        if (namingView != null) {
            namingView.showError(context.getString(R.string.error_loading_video));
        }
    }

    @Override
    public void onFinish() {

    }

    public void start() {
        // Only the blurred thumbnail load starts here; the save chain starts from onVideoSelected.
        loadThumbnail();
    }

    public void release() {
        // The loaders are disposed and extraction is cancelled before the references are dropped;
        // the observers check the views for null before using them.
        transformLoader.dispose();
        editLoader.dispose();
        galleryLoader.dispose();
        thumbnailLoader.dispose();
        extractor.cancel();
        extractor = null;
        view = null;
        thumbnailView = null;
        context = null;
        namingView = null;
    }

    public void setView(final VideoNamingView view) {
        this.view = view;
    }

    public void setThumbnailView(final ImageView thumbnailView) {
        this.thumbnailView = thumbnailView;
    }

    public void setNamingView(final VideoNamingView namingView) {
        this.namingView = namingView;
    }

    /**
     * Shows the loaded thumbnail in the thumbnail view.
     */
    private final class ThumbnailObserver extends Subscriber<Bitmap> {

        @Override
        public void onNext(final Bitmap bitmap) {
            super.onNext(bitmap);
            continueWithThumbnail(bitmap);
        }

        private void continueWithThumbnail(final Bitmap bitmap) {
            // A bitmap arriving after release, or before a thumbnail view is set, is dropped.
            if (thumbnailView == null) {
                return;
            }
            // Blurs the bitmap with radius 4 asynchronously and places the result in the thumbnail
            // view.
            jp.wasabeef.blurry.Blurry.with(thumbnailView.getContext())
                    .radius(4)
                    .async()
                    .from(bitmap)
                    .into(thumbnailView);
        }
    }

    /**
     * Loads the gallery once the video is edited.
     */
    private final class VideoLoadObserver extends Subscriber<VideoModel> {

        @Override
        public void onError(final Throwable throwable) {
            super.onError(throwable);
            if (namingView != null) {
                namingView.showError(context.getString(R.string.error_loading_video));
            }
        }

        @Override
        public void onComplete() {
            super.onComplete();
            // Launch galleryLoader to load processed video
            loadGallery();
        }

        private void loadGallery() {
            // Uses the outer video, which startEditing renamed before the edit ran.
            galleryLoader.execute(new ProcessedVideoObserver(), video);
        }
    }

    /**
     * Observes the conversion of the video into a live wallpaper.
     */
    private final class ConversionObserver extends Subscriber<VideoModel> {

        @Override
        public void onError(final Throwable throwable) {
            super.onError(throwable);
            if (namingView != null) {
                namingView.showError("An error occurred while converting Video to Live Wallpaper");
            }
        }

        @Override
        public void onComplete() {
            super.onComplete();
            // The flag is set even with no view attached, so a later onVideoReady sees it and
            // starts the edit then.
            conversionDone = true;
            if (view != null && videoReady) {
                startEditing();
            }
        }
    }

    /**
     * Shows the saved state once the gallery is loaded.
     */
    private final class ProcessedVideoObserver extends Subscriber<WallpaperGallery> {

        /**
         * Set by onError so that onComplete does not report a save after a failure.
         */
        boolean failed = false;

        @Override
        public void onError(final Throwable throwable) {
            super.onError(throwable);
            failed = true;
            if (namingView != null) {
                namingView.showError(throwable.getMessage());
            }
        }

        @Override
        public void onComplete() {
            super.onComplete();
            if (view != null && !failed) {
                view.onSaved();
            }
        }
    }
}

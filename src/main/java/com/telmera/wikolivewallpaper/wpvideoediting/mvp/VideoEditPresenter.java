/*
 * Drives the video editing screen: it loads a video from a uri, plays it muted in an ExoPlayer
 * shown by a PlayerView, and lets the user pick a start point by seeking. loadVideo runs one use
 * case and falls back to a second if it reports an error. Either observer's onComplete stores the
 * video and builds the player through prepareIfReady, which bindViews also calls after releasing
 * any earlier player. When the player becomes ready with playWhenReady set, a scrub starts: it
 * records the start position and runs a 10 ms seek check and a 10 ms progress ticker on two
 * handlers. The seek check ends the scrub once playback passes one second beyond that start or
 * stops being ready. Seeks requested by the view are ignored during a scrub and otherwise
 * coalesced over 75 ms, while rewind and fastForward move the player directly.
 */
package com.telmera.wikolivewallpaper.wpvideoediting.mvp;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SeekParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.telmera.wikolivewallpaper.R;
import com.telmera.wikolivewallpaper.a.base.Subscriber;
import com.telmera.wikolivewallpaper.data.PreferencesHelper;
import com.telmera.wikolivewallpaper.tracking.EventTracker;
import com.telmera.wikolivewallpaper.wpvideoediting.domain.UriVideoFrameLoader;
import com.telmera.wikolivewallpaper.wpvideoediting.domain.VideoUriFrameMapper;
import com.telmera.wikolivewallpaper.wpvideoselection.model.VideoModel;

import java.util.Locale;

/**
 * Presenter which handles the video editing.
 */
public class VideoEditPresenter {
    /**
     * Context used to build the player and its data source factory and to read and write
     * preferences; held for the presenter's lifetime.
     */
    private final Context context;
    /**
     * Both handlers are created on the constructing thread's looper. uiHandler carries the seek
     * check loop and the coalesced seeks, and handler carries the progress ticker, so each loop
     * can be removed without touching the other.
     */
    private final Handler uiHandler;
    private final Handler handler;
    /**
     * First use case run by loadVideo; videoLoader below runs only when this one reports an error.
     */
    private final VideoUriFrameMapper videoCreator;
    private final UriVideoFrameLoader videoLoader;

    /**
     * Player position in ms where the current scrub began, clamped to getMaxPosition; the progress
     * bar counts from it and the scrub ends by seeking back to it.
     */
    private long seekBasePosition;
    /**
     * Set after rewind or fastForward push a position to the view, so the next onSeekRequested is
     * dropped instead of seeking a second time.
     */
    private boolean skipNextSeekUpdate;
    private final SeekRunnable seekRunnable;
    private EventTracker tracker;
    /**
     * True while a scrub runs; the progress ticker sets it and the seek check clears it. While it
     * is set, view scrolling is disabled, the controls are hidden and onSeekRequested does
     * nothing.
     */
    private boolean isSeeking = false;
    private SimpleExoPlayer player;
    private com.google.android.exoplayer2.source.MediaSource mediaSource;
    private PlayerView playerView;
    private ProgressBar progressBar;
    /**
     * Last recorded position in ms, capped at getMaxPosition; it drives the backward and forward
     * buttons and is sent to the view on each player state change.
     */
    private long position = 0L;
    private View controlsView;
    private VideoEditingView view;
    private VideoModel video;
    private Uri videoUri = null;
    private final PreferencesHelper preferences;

    /**
     * Updates the progress bar.
     */
    private final Runnable progressUpdater = new Runnable() {

        @Override
        public void run() {
            // The finally block reposts the runnable every 10 ms even if an update throws, so the
            // ticker keeps running until resetProgress or onDestroy removes it.
            try {
                if (view != null) {
                    // This reads isSeeking before updateProgressBar sets it, so on the first tick
                    // scrolling is still enabled; the next tick disables it.
                    view.setScrollEnabled(!isSeeking);
                }
                updateProgressBar();
            } finally {
                handler.postDelayed(progressUpdater, 10L);
            }
        }

        private void updateProgressBar() {
            if (progressBar != null) {
                // The bar spans 1000 units, the one-second window, and the progress is the
                // milliseconds played since seekBasePosition. For a scrub from 5000 ms, a position
                // of 5400 ms shows 400 of 1000.
                progressBar.setMax(1000);
                progressBar.setProgress((int) (player.getCurrentPosition() - seekBasePosition));
                // The scrub is marked as running here, and only when a progress bar is bound; the
                // seek check acts only once this flag is set.
                isSeeking = true;
            }
        }
    };

    /**
     * Stops the scrubbing once one second past its start was played or the player is no longer ready.
     */
    private final Runnable seekUpdater = new Runnable() {

        @Override
        public void run() {
            // Reposts every 10 ms until stopSeekUpdates removes it; once the scrub has stopped, the
            // checks are skipped, so the seek back to its start is made once.
            try {
                final long newSeekPosition = player.getCurrentPosition();
                // Ends the scrub once playback passes one second after its start, for example
                // beyond 6000 ms for a base of 5000 ms, or once the player leaves STATE_READY.
                if (isSeeking && (newSeekPosition > seekBasePosition + 1000L || player.getPlaybackState() != Player.STATE_READY)) {
                    stopSeeking();
                    resetProgress();
                }
            } finally {
                uiHandler.postDelayed(seekUpdater, 10L);
            }
        }

        private void stopSeeking() {
            // isSeeking is cleared first so the visibility and scroll calls below restore the
            // controls and scrolling. The player is paused before the seek back so it rests on the
            // scrub's start frame.
            isSeeking = false;
            player.setPlayWhenReady(false);
            seekPlayerTo(seekBasePosition);
            setControlsVisibility(!isSeeking);
            if (view != null) {
                view.setScrollEnabled(!isSeeking);
            }
            if (playerView != null) {
                View surfaceView = playerView.getVideoSurfaceView();
                // Replaces the consuming listener set by startScrubbing with one that returns
                // false, so touches on the video surface are passed on again.
                final View.OnTouchListener listener = (View v, MotionEvent event) -> ignoreTouch(v, event);
                surfaceView.setOnTouchListener(listener);
            }
        }

        private void resetProgress() {
            // Stops the ticker so it no longer redraws the bar from the player position, then sets
            // the bar back to zero.
            handler.removeCallbacks(progressUpdater);
            progressBar.setProgress(0);
        }

        private boolean ignoreTouch(final View v, final MotionEvent event) {
            return false;
        }
    };

    /**
     * Runnable that groups a quick succession of seek requests.
     */
    private final class SeekRunnable implements Runnable {
        /**
         * pending stays true from the moment a seek is queued until run executes it;
         * pendingPosition holds the latest position requested in that window.
         */
        private boolean pending;
        private long pendingPosition;

        void setPendingPosition(final long newPendingPosition) {
            pendingPosition = newPendingPosition;
            pending = true;
        }

        @Override
        public void run() {
            // Seeks to the last position written during the 75 ms wait, then clears pending so the
            // next request posts a new run.
            seekPlayerTo(pendingPosition);
            pending = false;
        }
    }

    VideoEditPresenter(
            final Context context,
            final VideoUriFrameMapper videoCreator,
            final UriVideoFrameLoader videoLoader,
            final EventTracker tracker,
            final PreferencesHelper preferences
    ) {

        this.context = context;
        this.uiHandler = new Handler();
        this.handler = new Handler();
        this.videoCreator = videoCreator;
        this.videoLoader = videoLoader;
        this.tracker = tracker;
        this.preferences = preferences;
        this.seekRunnable = new SeekRunnable();
    }

    /**
     * Format milliseconds.
     *
     * @param millis    the time to format
     * @param showHours whether hours should be displayed
     * @return the time formatted
     */
    private String formatTime(final long millis, final boolean showHours) {
        // The position itself, not a date: the same in every time zone, with hundredths.
        final long minutes = millis / 60000L;
        // For 3,725,340 ms this gives 62 minutes, 5 seconds and 34 hundredths, so 01:02:05.34 with
        // hours or 62:05.34 without. The fixed locale keeps the digit characters independent of
        // the device locale.
        final long seconds = millis / 1000L % 60L;
        final long hundredths = millis / 10L % 100L;
        return showHours
                ? String.format(Locale.ENGLISH, "%02d:%02d:%02d.%02d", minutes / 60L, minutes % 60L, seconds, hundredths)
                : String.format(Locale.ENGLISH, "%02d:%02d.%02d", minutes, seconds, hundredths);
    }

    private void onControlsVisibilityChanged(final int visibility) {
        // The reported visibility is ignored and the controls are set from the scrub state, so the
        // player controller cannot show them while a scrub runs.
        setControlsVisibility(!isSeeking);
    }

    private void setControlsVisibility(final boolean visible) {
        controlsView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    private void onPlaybackStateChanged(final boolean playWhenReady, final int playbackState) {
        // Only STATE_READY is acted on. Ready and playing starts a scrub, and ready and paused
        // stops the seek check loop; buffering and ended states change nothing here.
        if (playbackState == Player.STATE_READY) {
            if (playWhenReady) {
                startScrubbing();
            } else {
                stopSeekUpdates();
            }
        }
    }

    private void updatePosition(final long newPosition) {
        // The stored position is capped at getMaxPosition, but the labels use the uncapped value.
        // For a 10,000 ms video the max is 9000, so 9500 stores 9000 and shows 00:09.50 to
        // 00:10.50, the one-second window.
        position = newPosition > getMaxPosition() ? getMaxPosition() : newPosition;
        if (view != null) {
            // Hours appear from 3,600,000 ms, which is one hour, and both labels use the same
            // format.
            final boolean showHours = newPosition >= 1000L * 3600;
            final String posText = formatTime(newPosition, showHours);
            final String durText = formatTime(newPosition + 1000L, showHours);
            view.setTimeBounds(posText, durText);
            view.setBackwardEnabled(position > 0L);
            // The comparison uses 10 ms steps, so forward is turned off once the position falls in
            // the same hundredth as the max. With a max of 9005, a position of 9000 disables it.
            view.setForwardEnabled(position / 10L < getMaxPosition() / 10L);
        }
    }

    private void prepareIfReady() {
        // Called from bindViews and from both load observers. A player is built only once a video
        // is set, and initPlayer also uses playerView directly.
        if (video != null) {
            initPlayer();
        }
    }

    private void seekPlayerTo(final long position) {
        if (player != null) {
            // Moves the player and the recorded position together; with no player, nothing
            // changes.
            player.seekTo(position);
            updatePosition(position);
        }
    }

    private void releasePlayer() {
        if (player != null) {
            // stop(true) resets the player's state before release frees its resources.
            player.stop(true);
            player.release();
        }
    }

    private void updateViewPosition(final long position) {
        if (view != null) {
            // Sends the capped position to the view and sets skipNextSeekUpdate, so the next
            // onSeekRequested is dropped because the player has already been moved.
            view.seekTo(Math.min(position, getMaxPosition()));
            skipNextSeekUpdate = true;
        }
    }

    private long getMaxPosition() {
        // Latest start that still leaves a full one-second scrub window: a 10,000 ms video gives
        // 9000, and 0 is returned before a player exists.
        return player != null ? player.getDuration() - 1000L : 0L;
    }

    private void throttledSeek(final long position) {
        // The first request posts seekRunnable 75 ms later, and later requests in that window only
        // overwrite the target. Requests for 1000, 1200 and 1400 ms within 75 ms therefore produce
        // a single seek to 1400.
        if (seekRunnable.pending) {
            seekRunnable.pendingPosition = position;
        } else {
            seekRunnable.setPendingPosition(position);
            uiHandler.postDelayed(seekRunnable, 75L);
        }
    }

    private void initPlayer() {
        // Track selector used to create the player
        final com.google.android.exoplayer2.trackselection.DefaultTrackSelector trackSelector = new com.google.android.exoplayer2.trackselection.DefaultTrackSelector();
        player = new SimpleExoPlayer.Builder(context).setTrackSelector(trackSelector).build();
        // Exact seek parameters make seeks land on the requested position rather than a nearby
        // sync frame.
        player.setSeekParameters(SeekParameters.EXACT);
        // Volume 0 keeps the preview playback silent.
        player.setVolume(0.0F);
        playerView.setPlayer(player);
        // Data source factory for the video
        final DefaultDataSourceFactory dataSourceFactory =
                new DefaultDataSourceFactory(context, Util.getUserAgent(context,
                        "SampleBackdrop"));
        // Media source of the video to play
        final Uri mp4VideoUri = Uri.parse(video.getPathToVideo());
        mediaSource = new com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mp4VideoUri);
        // Prepare the player with the source.
        player.prepare(mediaSource);
        // The player is prepared paused, so no scrub starts until playWhenReady is set.
        player.setPlayWhenReady(false);
        player.addVideoListener(new com.google.android.exoplayer2.video.VideoListener() {

            @Override
            public void onRenderedFirstFrame() {
                // do nothing
            }

            @Override
            public void onVideoSizeChanged(final int width, final int height, final int unappliedRotationDegrees,
                          final float pixelWidthHeightRatio) {

                if (view != null) {
                    view.updateTimeline(player);
                }
            }
        });
        // Captured for the controller listener, which forwards visibility changes to
        // onControlsVisibilityChanged.
        final VideoEditPresenter presenter = this;
        playerView
                .setControllerVisibilityListener((int visibility) -> presenter.onControlsVisibilityChanged(visibility));
        addPlayerListener();
    }

    private void addPlayerListener() {
        player.addListener(new Player.EventListener() {
            // retried belongs to this listener instance, so it starts over only when initPlayer
            // builds a new player.
            private boolean retried;

            @Override
            public void onRepeatModeChanged(final int repeatMode) {
            }

            @Override
            public void onShuffleModeEnabledChanged(final boolean shuffleModeEnabled) {
            }

            @Override
            public void onPlayerError(final ExoPlaybackException error) {
                // The first player error re-prepares the same source and starts playback again; a
                // second one leaves the player stopped, as that source fails each time.
                if (!retried) {
                    retried = true;
                    prepareAndPlay();
                }
            }

            @Override
            public void onTimelineChanged(final Timeline timeline, final Object manifest, final int reason) {
            }

            @Override
            public void onTracksChanged(final TrackGroupArray trackGroups,
                          final com.google.android.exoplayer2.trackselection.TrackSelectionArray trackSelections) {
            }

            @Override
            public void onLoadingChanged(final boolean isLoading) {
            }

            @Override
            public void onPlayerStateChanged(final boolean playWhenReady, final int playbackState) {
                // Scrub handling runs first. The position is then refreshed only outside a scrub,
                // so during one the view keeps receiving the last stored value.
                VideoEditPresenter.this.onPlaybackStateChanged(playWhenReady, playbackState);
                if (!isSeeking) {
                    updatePosition(player.getCurrentPosition());
                }
                if (view != null) {
                    view.setCurrentPosition(position);
                }
            }

            @Override
            public void onPositionDiscontinuity(final int reason) {
            }

            @Override
            public void onSeekProcessed() {
            }

            @Override
            public void onPlaybackParametersChanged(final PlaybackParameters playbackParameters) {
            }
        });
    }

    private void prepareAndPlay() {
        // stop before prepare discards the failed load, and setting playWhenReady makes the retry
        // play, which starts a scrub once the player is ready.
        player.stop();
        player.prepare(mediaSource);
        player.setPlayWhenReady(true);
    }

    private static boolean consumeTouch(final View v, final MotionEvent event) {
        return true;
    }

    private void startScrubbing() {
        // A running scrub is not restarted, so repeated ready events during playback keep the
        // original start.
        if (isSeeking) {
            return;
        }
        seekBasePosition = player.getCurrentPosition();
        // Clamped so a scrub started near the end still has one second to play: at 9600 ms in a
        // 10,000 ms video the base becomes 9000.
        if (seekBasePosition > getMaxPosition()) {
            seekBasePosition = getMaxPosition();
        }
        // Removing any queued seek check before running it again keeps a single 10 ms loop alive.
        stopSeekUpdates();
        startSeekUpdates();
        // The ticker's first run happens synchronously and sets isSeeking when a progress bar is
        // bound, so the visibility call below then hides the controls.
        startProgressTicker();
        if (playerView != null) {
            setControlsVisibility(!isSeeking);
            View surfaceView = playerView.getVideoSurfaceView();
            // Returning true swallows touches on the video surface until stopSeeking replaces the
            // listener.
            final View.OnTouchListener listener = (View v, MotionEvent event) -> consumeTouch(v, event);
            surfaceView.setOnTouchListener(listener);
        }
    }

    private void startSeekUpdates() {
        // Runs once now; the runnable then reposts itself on uiHandler.
        seekUpdater.run();
    }

    private void stopSeekUpdates() {
        uiHandler.removeCallbacks(seekUpdater);
    }

    private void startProgressTicker() {
        progressUpdater.run();
    }

    /**
     * Shows the timeline explanation dialog if it was not seen yet.
     */
    public void showExplanationIfNotSeen() {

        // The dialog is shown only while the preference flag is unset and a view is attached;
        // markExplanationSeen sets the flag.
        if (!preferences.isVideoEditionExplanationSeen(context) && view != null) {
            view.showExplanationDialog();
        }
    }

    /**
     * Configures the Player and Progress bar.
     *
     * @param playerView      the player view.
     * @param controlsView    the controls container view.
     * @param progressBarView the progress bar showing the seek progress.
     */
    void bindViews(final PlayerView playerView,
                   final View controlsView,
                   final ProgressBar progressBarView) {

        this.playerView = playerView;
        this.progressBar = progressBarView;
        this.controlsView = controlsView;
        // Releasing before prepareIfReady matters when a player already exists, since prepareIfReady
        // builds a new one.
        releasePlayer();
        prepareIfReady();
    }

    void loadVideo(final Uri uri) {
        // The uri is kept so that LoadVideoObserver.onError can pass the same uri to the fallback
        // loader.
        videoUri = uri;
        videoCreator.execute(new LoadVideoObserver(), uri);
    }

    void setVideo(final VideoModel video) {
        this.video = video;
    }

    void setView(final VideoEditingView view) {
        this.view = view;
    }

    void onSeekRequested(final long position) {
        if (isSeeking) {
            // Ignore seek requests while scrubbing
            return;
        }
        // Consumes the flag set by updateViewPosition, so exactly one request is dropped.
        if (skipNextSeekUpdate) {
            skipNextSeekUpdate = false;
            return;
        }
        // Capped at the full duration here, whereas rewind and fastForward cap at getMaxPosition.
        final long seekPosition = Math.min(position, player.getDuration());
        throttledSeek(seekPosition);
    }

    public void onDestroy() {
        releasePlayer();
        // Clearing both handlers removes the progress ticker, the seek check loop and any queued
        // coalesced seek.
        uiHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
    }

    void fastForward(final long seekIncrementMs) {
        // Capped at getMaxPosition so the new start still leaves a one-second window; for a 10,000
        // ms video, 8500 plus a 1000 ms step stops at 9000.
        final long newPosition = Math.min(player.getCurrentPosition() + seekIncrementMs, getMaxPosition());
        seekPlayerTo(newPosition);
        updateViewPosition(newPosition);
    }

    void openNamingScreen() {
        if (view != null) {
            view.openNamingScreen();
        }
    }

    void rewind(final long seekIncrementMs) {
        // Floored at 0: at 3000 ms, a 5000 ms step lands on 0.
        final long newPosition = Math.max(player.getCurrentPosition() - seekIncrementMs, 0L);
        seekPlayerTo(newPosition);
        updateViewPosition(newPosition);
    }

    void markExplanationSeen() {
        preferences.setVideoEditionExplanationSeen(context, true);
    }

    /**
     * Receives the video created from the uri.
     */
    private final class LoadVideoObserver extends Subscriber<VideoModel> {

        /**
         * Holds the last emitted value, or null if the use case completes without emitting.
         */
        private VideoModel video;

        @Override
        public void onNext(final VideoModel value) {
            super.onNext(value);
            this.video = value;
        }

        @Override
        public void onError(final Throwable throwable) {
            super.onError(throwable);
            // When creating the video fails, loading from the same uri is tried instead; this
            // observer's onComplete is then never called, so it sets no video.
            videoLoader.execute(new ConvertObserver(), videoUri);
        }

        @Override
        public void onComplete() {
            super.onComplete();
            // A completion without a value shows the creation error, but the null video is still
            // passed on, so prepareIfReady builds no player.
            if (video == null && view != null) {
                view.showError(context.getString(R.string.error_creating_video, context.getString(R.string.product_name)));
            }
            if (view != null) {
                view.setVideoModel(video);
            }
            setVideo(video);
            prepareIfReady();
        }
    }

    /**
     * Receives the video loaded from the uri when its creation failed.
     */
    private final class ConvertObserver extends Subscriber<VideoModel> {

        private VideoModel video;

        @Override
        public void onNext(final VideoModel value) {
            super.onNext(value);
            this.video = value;
        }

        @Override
        public void onError(final Throwable throwable) {
            super.onError(throwable);
            // A failure here has no further fallback; only the error message is shown.
            if (view != null) {
                view.showError(throwable.getMessage());
            }
        }

        @Override
        public void onComplete() {
            super.onComplete();
            if (view != null) {
                view.setVideoModel(video);
            }
            setVideo(video);
            prepareIfReady();
        }
    }
}

/*
 * Callbacks through which the presenter drives the editing screen: timeline size, seeking, time
 * labels, seek-button state, errors, the explanation dialog and the hand-off to naming.
 * VideoEditingActivity implements every method.
 */
package com.telmera.wikolivewallpaper.wpvideoediting.mvp;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.telmera.wikolivewallpaper.wpvideoselection.model.VideoModel;

public interface VideoEditingView {

    void openNamingScreen();

    void setCurrentPosition(long positionMs);

    void updateTimeline(SimpleExoPlayer player);

    void setVideoModel(VideoModel videoModel);

    void setTimeBounds(String start, String end);

    void setScrollEnabled(boolean enabled);

    void seekTo(long positionMs);

    void setForwardEnabled(boolean enabled);

    void showError(String message);

    void setBackwardEnabled(boolean enabled);

    void showExplanationDialog();
}

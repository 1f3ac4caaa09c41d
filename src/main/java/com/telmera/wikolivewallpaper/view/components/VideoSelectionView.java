/*
 * View contract for a screen that shows a loading state, a list of VideoModel entries or an error
 * message.
 */
package com.telmera.wikolivewallpaper.view.components;

import com.telmera.wikolivewallpaper.wpvideoselection.model.VideoModel;

import java.util.List;

public interface VideoSelectionView {
    void showLoading();

    void showVideos(List<VideoModel> videos);

    void showError(String errorMessage);

    void hideLoading();
}

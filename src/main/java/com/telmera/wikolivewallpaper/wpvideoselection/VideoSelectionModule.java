/*
 * Exposes the concrete presenter under its VideoSelectionPresenter interface;
 * VideoSelectionPresenterFactory calls bindPresenter and rejects a null result.
 */
package com.telmera.wikolivewallpaper.wpvideoselection;

import com.telmera.wikolivewallpaper.wpvideoselection.datasource.VideoSelectionPresenter;
import com.telmera.wikolivewallpaper.wpvideoselection.datasource.VideoSelectionPresenterImpl;

/**
 * Provides dependencies for the video selection component.
 */
public class VideoSelectionModule {

    VideoSelectionPresenter bindPresenter(VideoSelectionPresenterImpl presenter) {
        return presenter;
    }

}

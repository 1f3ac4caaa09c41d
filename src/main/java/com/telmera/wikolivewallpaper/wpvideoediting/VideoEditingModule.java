/*
 * Binds four concrete loaders, repositories and processors to the interface types the factories
 * expose. Each method returns its argument unchanged, so the bound object is the same instance
 * that was passed in. The methods are package-private and are reached through the factories in
 * this package.
 */
package com.telmera.wikolivewallpaper.wpvideoediting;

import com.telmera.wikolivewallpaper.wpvideoediting.repository.CursorSelectionLoader;
import com.telmera.wikolivewallpaper.wpvideoediting.repository.CursorSelectionSource;
import com.telmera.wikolivewallpaper.wpvideoediting.repository.EditingGateway;
import com.telmera.wikolivewallpaper.wpvideoediting.repository.EditingProcessor;
import com.telmera.wikolivewallpaper.wpvideoediting.repository.EditingRepository;
import com.telmera.wikolivewallpaper.wpvideoediting.repository.SelectionProcessor;
import com.telmera.wikolivewallpaper.wpvideoediting.repository.UriSelectionLoader;
import com.telmera.wikolivewallpaper.wpvideoediting.repository.UriSelectionSource;

public class VideoEditingModule {
    /**
     * Returns the argument as is, so a null input gives null and the factory's check then throws.
     */
    EditingGateway provideClipSource(EditingRepository clipSource) {
        return clipSource;
    }

    SelectionProcessor provideTrackSource(EditingProcessor track) {
        return track;
    }

    UriSelectionSource provideTimeline(UriSelectionLoader timeline) {
        return timeline;
    }

    CursorSelectionSource provideExporter(CursorSelectionLoader exporter) {
        return exporter;
    }
}

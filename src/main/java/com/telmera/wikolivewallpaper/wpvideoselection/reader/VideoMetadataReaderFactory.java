/*
 * Hands out VideoMetadataReader instances. The factory itself is one shared instance, while get()
 * and newInstance() create a fresh reader on every call.
 */
package com.telmera.wikolivewallpaper.wpvideoselection.reader;

import dagger.internal.Factory;

public final class VideoMetadataReaderFactory implements Factory<VideoMetadataReader> {
    private static final VideoMetadataReaderFactory INSTANCE = new VideoMetadataReaderFactory();

    public static VideoMetadataReader newInstance() {
        return new VideoMetadataReader();
    }

    public static VideoMetadataReaderFactory create() {
        return INSTANCE;
    }

    @Override
    public VideoMetadataReader get() {
        return newInstance();
    }
}

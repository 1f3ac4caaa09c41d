package com.telmera.wikolivewallpaper.wpvideoediting.repository;

import android.net.Uri;

import com.telmera.wikolivewallpaper.data.ContentProviderManager;
import com.telmera.wikolivewallpaper.wpvideoselection.reader.VideoMetadataReader;
import com.telmera.wikolivewallpaper.wpvideoselection.model.VideoModel;

import c.b.d.e;
import c.b.f_2;
import c.b.i;

import java.io.File;
import java.io.IOException;

/**
 * Loads a video from a content Uri by copying it to the cache and reading its metadata there.
 */
public class UriSelectionLoader implements UriSelectionSource {

    private ContentProviderManager storage;
    private VideoMetadataReader selectionMapper;

    UriSelectionLoader(ContentProviderManager storage, VideoMetadataReader selectionMapper) {
        this.storage = storage;
        this.selectionMapper = selectionMapper;
    }

    @Override
    public f_2<VideoModel> load(Uri item) {
        // Metadata is read from the cached copy, so the copy must finish first; an IOException
        // from reading ends the stream with an error.
        return f_2.a(item)
                .a(new e<Uri, i<File>>() {
                    @Override
                    public i<File> apply(Uri uri) {
                        return f_2.a(storage.copyVideoToCache(uri));
                    }
                })
                .b(new e<File, VideoModel>() {
                    @Override
                    public VideoModel apply(File file) throws IOException {
                        return selectionMapper.readFromFile(file);

                    }
                });
    }
}

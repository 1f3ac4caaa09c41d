/*
 * Loads a video model for a content Uri by copying the video into the cache through the content
 * provider manager and reading the metadata of the copied file.
 */
package com.telmera.wikolivewallpaper.wpvideoediting.repository;

import android.net.Uri;

import com.telmera.wikolivewallpaper.data.ContentProviderManager;
import com.telmera.wikolivewallpaper.wpvideoselection.reader.VideoMetadataReader;
import com.telmera.wikolivewallpaper.wpvideoselection.model.VideoModel;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.io.File;
import java.io.IOException;

public class UriSelectionLoader implements UriSelectionSource {

    private ContentProviderManager storage;
    private VideoMetadataReader selectionMapper;

    UriSelectionLoader(ContentProviderManager storage, VideoMetadataReader selectionMapper) {
        this.storage = storage;
        this.selectionMapper = selectionMapper;
    }

    @Override
    public Observable<VideoModel> load(Uri item) {
        return Observable.just(item)
                .flatMap(new Function<Uri, ObservableSource<File>>() {
                    @Override
                    public ObservableSource<File> apply(Uri uri) {
                        // The copy runs on subscription, once per subscriber; Observable.just
                        // rejects null, so a null file from copyVideoToCache ends the stream with
                        // an error.
                        return Observable.just(storage.copyVideoToCache(uri));
                    }
                })
                .map(new Function<File, VideoModel>() {
                    @Override
                    public VideoModel apply(File file) throws IOException {
                        // An IOException thrown by readFromFile reaches subscribers as onError,
                        // since RxJava's Function may throw.
                        return selectionMapper.readFromFile(file);

                    }
                });
    }
}

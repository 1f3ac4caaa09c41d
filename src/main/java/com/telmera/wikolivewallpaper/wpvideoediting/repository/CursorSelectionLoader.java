/*
 * Loads video models for a content Uri in two cursor queries: the Uri is resolved to rows whose
 * DATA column gives file paths, each path is queried again and every row is read into a
 * VideoModel, and only videos whose duration exceeds 1200 pass. The two flatMaps mean one Uri can
 * yield several paths and each path several models. Each cursor is closed after its last row and
 * again in doFinally when its stream ends, so neither cursor outlives its subscription.
 */
package com.telmera.wikolivewallpaper.wpvideoediting.repository;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.telmera.wikolivewallpaper.core.util.CursorIterable;
import com.telmera.wikolivewallpaper.data.ContentProviderManager;
import com.telmera.wikolivewallpaper.wpvideoselection.reader.VideoMetadataReader;
import com.telmera.wikolivewallpaper.wpvideoselection.model.VideoModel;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public class CursorSelectionLoader implements CursorSelectionSource {

    private ContentProviderManager storage;
    private VideoMetadataReader selectionMapper;

    CursorSelectionLoader(ContentProviderManager storage, VideoMetadataReader selectionMapper) {
        this.storage = storage;
        this.selectionMapper = selectionMapper;
    }

    @Override
    public Observable<VideoModel> load(Uri item) {
        return Observable.just(item)
                .flatMap((Function<Uri, ObservableSource<String>>) op -> queryUri(op))
                .flatMap((Function<String, ObservableSource<VideoModel>>) op -> queryPath(op))
                .filter((Predicate<VideoModel>) op -> isLongEnough(op));
    }

    private Observable<VideoModel> queryPath(String item) {
        final Cursor cursor = storage.queryByPath(item);
        // doAfterNext sits before map, so toSelection reads each row before the last-row check may
        // close the cursor.
        return Observable.fromIterable(CursorIterable.of(cursor))
                .doAfterNext(CursorSelectionLoader::closeIfLastRow)
                .map(this::toSelection)
                .doFinally(() -> close(cursor));
    }

    private static boolean isLongEnough(VideoModel item) {
        // The duration arrives as text: "1200" is dropped and "1201" kept, while a null or
        // non-numeric value makes parseInt throw and ends the stream with an error.
        return Integer.parseInt(item.getDuration()) > 1200;
    }

    private Observable<String> queryUri(Uri item) {
        final Cursor cursor = storage.queryPath(item);
        return Observable.fromIterable(CursorIterable.of(cursor))
                .doAfterNext(CursorSelectionLoader::closeIfLast)
                .map(CursorSelectionLoader::getDataPath)
                .doFinally(() -> close(cursor));
    }

    private VideoModel toSelection(Cursor item) {
        return selectionMapper.readFromCursor(item);
    }

    /**
     * The cursor is closed once the last row has been seen; both queries close one that is never
     * iterated to the end when their stream ends.
     */
    private static void closeIfLastRow(Cursor cursor) {
        // With 3 rows the last sits at position 2, since 2 == 3 - 1; an empty cursor emits nothing
        // and is left to doFinally to close.
        if (cursor.getPosition() == cursor.getCount() - 1) {
            cursor.close();
        }
    }

    private static void closeIfLast(Cursor cursor) {
        if (cursor.getPosition() == cursor.getCount() - 1) {
            cursor.close();
        }
    }

    private static void close(Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }

    private static String getDataPath(Cursor cursor) {
        // getColumnIndex returns -1 when DATA is not in the cursor's columns.
        return cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
    }

}

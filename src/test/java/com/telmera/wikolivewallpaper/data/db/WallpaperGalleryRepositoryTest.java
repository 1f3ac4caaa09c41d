package com.telmera.wikolivewallpaper.data.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.telmera.wikolivewallpaper.App;
import com.telmera.wikolivewallpaper.wpgallery.model2.WallpaperGallery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

/** The gallery table in the app's Room database file; Room refuses the main thread. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperGalleryRepositoryTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final WallpaperGalleryRepository database = ((App) context).getComponent().getDatabase();

    @Test
    public void storesRowsAndMovesTheirFlags() {
        io(() -> {
            database.insert(row("old", 1000L));
            database.insert(row("new", 2000L));
        });
        assertTrue(context.getDatabasePath("LiveWallpaper.db").isFile());
        List<WallpaperGallery> rows = get(database.getAll());
        WallpaperGallery newest = rows.get(0);
        WallpaperGallery oldest = rows.get(1);
        assertEquals("new", newest.getName());
        assertEquals("/g/new/cover.jpg", newest.getCover());
        assertEquals("/g/new/a.wlp", newest.getZip());
        assertEquals(2000L, newest.getTimestamp());
        assertTrue(newest.isSystem());
        assertEquals("old", oldest.getName());
        assertEquals(newest.getId(), get(database.getLatest()).getId());

        io(() -> database.setDefault(oldest));
        assertEquals(oldest.getId(), get(database.getDefault()).getId());
        io(database::clearDefault);
        assertNull(get(database.getDefault()));

        io(() -> database.setPreview(newest));
        assertEquals(newest.getId(), get(database.getPreview()).getId());
        io(database::clearPreview);
        assertNull(get(database.getPreview()));

        io(() -> database.renameGallery(oldest.getId(), "renamed"));
        io(() -> database.delete(newest));
        rows = get(database.getAll());
        assertEquals(1, rows.size());
        assertEquals("renamed", rows.get(0).getName());
    }

    @Test
    public void anEmptyTableHasNoDefault() {
        database.getDefault().subscribeOn(Schedulers.io()).test().awaitDone(10, TimeUnit.SECONDS)
                .assertNoErrors().assertNoValues().assertComplete();
    }

    private static WallpaperGallery row(String name, long timestamp) {
        WallpaperGallery row = new WallpaperGallery();
        row.setName(name);
        row.setCover("/g/" + name + "/cover.jpg");
        row.setZip("/g/" + name + "/a.wlp");
        row.setTimestamp(timestamp);
        row.setSystem(true);
        return row;
    }

    private static void io(Action action) {
        Completable.fromAction(action).subscribeOn(Schedulers.io()).blockingAwait();
    }

    private static <T> T get(Maybe<T> query) {
        return query.subscribeOn(Schedulers.io()).blockingGet();
    }
}

/*
 * Queries the default gallery row from the database held by the application's component while the
 * table is still empty.
 */
package com.telmera.wikolivewallpaper.data.db;

import android.content.Context;

import com.telmera.wikolivewallpaper.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import io.reactivex.schedulers.Schedulers;

/** The gallery table in the app's Room database file; Room refuses the main thread. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperGalleryRepositoryTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final WallpaperGalleryRepository database = ((App) context).getComponent().getDatabase();

    @Test
    public void anEmptyTableHasNoDefault() {
        // subscribeOn moves the query onto an io thread and awaitDone waits up to ten seconds, so
        // an empty table must complete with no value and no error rather than fail.
        database.getDefault().subscribeOn(Schedulers.io()).test().awaitDone(10, TimeUnit.SECONDS)
                .assertNoErrors().assertNoValues().assertComplete();
    }
}

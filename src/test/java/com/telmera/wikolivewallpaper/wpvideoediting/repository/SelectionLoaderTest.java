/*
 * Checks that a MediaStore row too short to use is dropped by the cursor-backed loader the editing
 * screen reads through. setUp registers MediaStoreProvider under the MediaStore authority, so that
 * scan inserts land where the loader queries. It then builds the loader from the app component's
 * data manager, task executor and scheduler provider. VideoTestHost.run collects every emitted
 * item and rethrows any error as an AssertionError.
 */
package com.telmera.wikolivewallpaper.wpvideoediting.repository;

import static com.telmera.wikolivewallpaper.wpvideoediting.repository.VideoTestHost.run;
import static com.telmera.wikolivewallpaper.wpvideoediting.repository.VideoTestHost.scan;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import com.telmera.wikolivewallpaper.App;
import com.telmera.wikolivewallpaper.core.di.component.AppComponent;
import com.telmera.wikolivewallpaper.wpvideoediting.domain.VideoUriFrameMapper;
import com.telmera.wikolivewallpaper.wpvideoediting.domain.VideoUriFrameMapperFactory;
import com.telmera.wikolivewallpaper.wpvideoselection.reader.VideoMetadataReaderFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.mediastore.MediaStoreProvider;

/** A picked video's content Uri read through the MediaStore, as the editing screen reads it. */
@RunWith(RobolectricTestRunner.class)
public class SelectionLoaderTest {

    private Context context;
    private AppComponent component;
    private VideoUriFrameMapper cursorLoader;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        component = ((App) context).getComponent();
        // This must come before any scan, or the inserts would not reach MediaStoreProvider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        // component::getDataManager is a method reference, so the data manager is fetched each
        // time the factory's code invokes it, not here.
        cursorLoader = VideoUriFrameMapperFactory.newInstance(CursorSelectionLoaderFactory.newInstance(
                component::getDataManager, VideoMetadataReaderFactory.create()),
                component.getTaskExecutor(), component.getSchedulerProvider());
    }

    @Test
    public void cursorLoaderDropsVideoOf1200MsOrLess() throws Exception {
        // 1200 ms is exactly the bound in the test name, so this checks that a row at equality is
        // dropped too.
        Uri uri = scan(context, "/sdcard/DCIM/short.mp4", "short", 1000, 1200);

        // An empty list means the loader completed without emitting anything, and without error,
        // since run would have thrown.
        assertTrue(run(cursorLoader, uri).isEmpty());
    }
}

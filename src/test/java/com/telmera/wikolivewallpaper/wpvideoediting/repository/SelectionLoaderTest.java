package com.telmera.wikolivewallpaper.wpvideoediting.repository;

import static com.telmera.wikolivewallpaper.wpvideoediting.repository.VideoTestHost.run;
import static com.telmera.wikolivewallpaper.wpvideoediting.repository.VideoTestHost.scan;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;

import com.telmera.wikolivewallpaper.App;
import com.telmera.wikolivewallpaper.core.di.component.AppComponent;
import com.telmera.wikolivewallpaper.wpvideoediting.domain.UriVideoFrameLoader;
import com.telmera.wikolivewallpaper.wpvideoediting.domain.UriVideoFrameLoaderFactory;
import com.telmera.wikolivewallpaper.wpvideoediting.domain.VideoUriFrameMapper;
import com.telmera.wikolivewallpaper.wpvideoediting.domain.VideoUriFrameMapperFactory;
import com.telmera.wikolivewallpaper.wpvideoselection.model.VideoModel;
import com.telmera.wikolivewallpaper.wpvideoselection.reader.VideoMetadataReaderFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import host.mediastore.MediaStoreProvider;

/** A picked or shared video's content Uri read through the MediaStore, as the editing screen reads it. */
@RunWith(RobolectricTestRunner.class)
public class SelectionLoaderTest {

    private Context context;
    private AppComponent component;
    private VideoUriFrameMapper cursorLoader;
    private UriVideoFrameLoader uriLoader;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        component = ((App) context).getComponent();
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        cursorLoader = VideoUriFrameMapperFactory.newInstance(CursorSelectionLoaderFactory.newInstance(
                component::getDataManager, VideoMetadataReaderFactory.create()),
                component.getPreferences(), component.getExecutor());
        uriLoader = UriVideoFrameLoaderFactory.newInstance(UriSelectionLoaderFactory.newInstance(
                component::getDataManager, VideoMetadataReaderFactory.create()),
                component.getPreferences(), component.getExecutor());
    }

    @Test
    public void cursorLoaderFindsVideoByContentUri() throws Exception {
        scan(context, "/sdcard/DCIM/a.mp4", "a", 1000, 5000);
        Uri uri = scan(context, "/sdcard/DCIM/b.mp4", "b", 2000, 4000);

        List<VideoModel> found = run(cursorLoader, uri);

        assertEquals(1, found.size());
        assertEquals("b", found.get(0).getName());
        assertEquals("/sdcard/DCIM/b.mp4", found.get(0).getPathToVideo());
        assertEquals("4000", found.get(0).getDuration());
    }

    @Test
    public void cursorLoaderDropsVideoOf1200MsOrLess() throws Exception {
        Uri uri = scan(context, "/sdcard/DCIM/short.mp4", "short", 1000, 1200);

        assertTrue(run(cursorLoader, uri).isEmpty());
    }

    @Test
    public void uriLoaderCopiesVideoToCacheAndReadsMetadata() throws Exception {
        File clip = VideoTestHost.record(new File(context.getCacheDir(), "clip.mp4"));
        Uri uri = scan(context, clip.getPath(), "clip", 1000, 3000);
        // The host's retriever knows what ffmpeg recorded.
        String cached = new File(context.getFilesDir(), "tmp.mp4").getPath();
        ShadowMediaMetadataRetriever.addMetadata(cached, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
        ShadowMediaMetadataRetriever.addMetadata(cached, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "48");
        ShadowMediaMetadataRetriever.addMetadata(cached, MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");

        VideoModel video = run(uriLoader, uri).get(0);

        assertEquals(cached, video.getPathToVideo());
        assertArrayEquals(Files.readAllBytes(clip.toPath()), Files.readAllBytes(new File(cached).toPath()));
        assertEquals("tmp.mp4", video.getName());
        assertEquals(64, video.getWidth());
        assertEquals(48, video.getHeight());
        assertEquals("3000", video.getDuration());
    }

    @Test
    public void uriLoaderReportsVideoThatCannotBeOpened() throws Exception {
        Uri uri = scan(context, new File(context.getCacheDir(), "gone.mp4").getPath(), "gone", 1000, 3000);
        try {
            run(uriLoader, uri);
            fail();
        } catch (AssertionError e) {
            assertTrue(e.getCause() instanceof NullPointerException);
        }
    }
}

/*
 * Runs WallpaperExtractor against a real ffmpeg on the host. The ffmpeg helper first makes test
 * clips or JPEG frames, and the extractor reports through the callback, which records each call in
 * order in calls. awaitFinish blocks until finish is recorded. The tests cover the frame count
 * from a start offset, an input ffmpeg cannot read, packing frames into a gallery folder with a
 * zip and a cover, and a frame folder with nothing in it.
 */
package com.telmera.wikolivewallpaper.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.telmera.wikolivewallpaper.App;
import com.telmera.wikolivewallpaper.storage.FileUtils;
import com.telmera.wikolivewallpaper.wpvideoediting.repository.VideoTestHost;
import com.telmera.wikolivewallpaper.wpvideoselection.model.VideoModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipFile;

/** 25 frames extracted from a video with ffmpeg, then packed into a gallery wallpaper. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperExtractorTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The extractor gets its Context through a provider that reads it from the App's component.
     */
    private final WallpaperExtractor extractor =
            WallpaperExtractorFactory.create(((App) context).getComponent()::getContext).get();
    private final List<String> calls = new ArrayList<>();
    /**
     * Recording the names in order lets each test compare the whole call sequence, not just the
     * last call.
     */
    private final WallpaperExtractor.ExtractionCallback callback = new WallpaperExtractor.ExtractionCallback() {
        @Override public void onStart() { calls.add("start"); }
        @Override public void onSuccess() { calls.add("success"); }
        @Override public void onFailure() { calls.add("failure"); }
        @Override public void onFinish() { calls.add("finish"); }
    };

    @Test
    public void extractsTwentyFiveFrames() throws Exception {
        File video = new File(temp.getRoot(), "clip.mp4");
        // The testsrc source gives a 64x48 clip at 25 frames per second lasting 2.4 s, which is 60
        // frames in all.
        ffmpeg("-f lavfi -i testsrc=size=64x48:rate=25 -t 2.4 -pix_fmt yuv420p " + video);
        File frames = FileUtils.getOrCreateDir(context, "WikoLiveWallpaper/gallery/tmp");
        // From 1.050 s, not 1.5 s, 2.4 s of video still hold 25 frames.
        extractor.startExtraction(false, video.getPath(), 1050, 32, 24, frames.getPath(), callback);
        awaitFinish();

        assertEquals(Arrays.asList("start", "success", "finish"), calls);
        // Frames are numbered from out1. Having out1 to out25 present and out26 absent shows
        // exactly 25 were written.
        for (int i = 1; i <= 25; i++) {
            assertTrue(new File(frames, "out" + i + ".jpg").isFile());
        }
        assertFalse(new File(frames, "out26.jpg").exists());
        // Cancelling after the extraction has finished adds no further callback: the list still
        // holds its three entries.
        extractor.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, calls.size());
    }

    @Test
    public void aVideoFfmpegCannotReadIsNoFailure() throws Exception {
        // ffmpeg exits with 1, and only a negative code counts as a failure.
        extractor.startExtraction(true, new File(temp.getRoot(), "none.mp4").getPath(), 0, 32, 24,
                temp.getRoot().getPath(), callback);
        awaitFinish();
        assertEquals(Arrays.asList("start", "success", "finish"), calls);
        // Nothing was written to the output folder, even though the callback reported success.
        assertEquals(0, temp.getRoot().list().length);
    }

    @Test
    public void packsTheFramesIntoTheGallery() throws Exception {
        File frames = FileUtils.getOrCreateDir(context, "WikoLiveWallpaper/gallery/tmp");
        // The out%d pattern makes ffmpeg write out1.jpg, out2.jpg and out3.jpg, the names the
        // packer expects.
        ffmpeg("-f lavfi -i testsrc=size=32x24:rate=25 -frames:v 3 " + frames + "/out%d.jpg");
        VideoModel video = video(frames);

        extractor.prepare(video).blockingFirst();
        File gallery = new File(context.getFilesDir(), "WikoLiveWallpaper/gallery/clip");
        // prepare puts the output under files/WikoLiveWallpaper/gallery, in a folder named after
        // the video's name "clip", and sets the zip and cover paths on the model.
        assertEquals(gallery.getAbsolutePath(), video.getOutputRootDirectory());
        assertEquals(gallery + "/wikolivewallpaper.wlp", video.getPathToZip());
        assertEquals(gallery + "/cover.jpg", video.getPathToCover());
        try (ZipFile zip = new ZipFile(video.getPathToZip())) {
            assertEquals(3, zip.size());
            assertNotNull(zip.getEntry("out3.jpg"));
        }
        // The cover is a byte-for-byte copy of out1.jpg, the first frame.
        assertArrayEquals(Files.readAllBytes(new File(frames, "out1.jpg").toPath()),
                Files.readAllBytes(new File(video.getPathToCover()).toPath()));

        // Deleting removes the temporary frames but leaves the packed zip in the gallery folder.
        extractor.observeDeleteFile(video).blockingFirst();
        assertEquals(0, frames.list().length);
        assertTrue(new File(video.getPathToZip()).isFile());
    }

    @Test
    public void noFramesGiveNoWallpaper() throws Exception {
        VideoModel video = video(FileUtils.getOrCreateDir(context, "WikoLiveWallpaper/gallery/tmp"));
        // With no frames, prepare completes without emitting anything and leaves the zip and cover
        // paths null.
        extractor.prepare(video).test().assertNoValues().assertComplete();
        assertNull(video.getPathToZip());
        assertNull(video.getPathToCover());
    }

    private static VideoModel video(File frames) {
        VideoModel video = new VideoModel().setName("clip");
        video.setInputRootDirectory(frames.getPath());
        return video;
    }

    private void awaitFinish() throws InterruptedException {
        // Returns once the callback has recorded finish, while the main looper is kept running so
        // the callbacks can be delivered.
        VideoTestHost.idleUntil(() -> calls.contains("finish"));
    }

    private static void ffmpeg(String args) throws Exception {
        List<String> line = new ArrayList<>(Arrays.asList("ffmpeg", "-v", "quiet", "-y"));
        // The arguments are split on single spaces, so no argument, including the temporary paths,
        // may contain a space.
        line.addAll(Arrays.asList(args.split(" ")));
        // -v quiet silences ffmpeg and -y lets it overwrite existing files. Any exit code other
        // than 0 fails the test, and a host without ffmpeg fails already in start().
        assertEquals(0, new ProcessBuilder(line).inheritIO().start().waitFor());
    }
}

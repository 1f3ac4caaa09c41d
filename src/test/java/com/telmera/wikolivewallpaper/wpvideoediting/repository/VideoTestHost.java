package com.telmera.wikolivewallpaper.wpvideoediting.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.telmera.wikolivewallpaper.a.base.SingleUseCase;
import com.telmera.wikolivewallpaper.a.base.Subscriber;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The device around the video flows: ffmpeg records a clip, the media scanner files videos in the
 * MediaStore stand-in, and use cases run as the presenters run them.
 */
public final class VideoTestHost {

    private VideoTestHost() {
    }

    /** A 3 s, 64x48 clip at 25 fps. */
    public static File record(File file) throws Exception {
        return record(file, 3);
    }

    /** A 64x48 clip at 25 fps of the given length. */
    public static File record(File file, int seconds) throws Exception {
        // Needs ffmpeg on the PATH. -y overwrites an earlier clip of the same name. Output is
        // merged but never read, so -v error keeps it small.
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-y", "-v", "error", "-f", "lavfi",
                "-i", "testsrc=size=64x48:rate=25", "-t", String.valueOf(seconds), "-pix_fmt", "yuv420p", file.getPath())
                .redirectErrorStream(true).start();
        // A non-zero ffmpeg exit fails the test.
        assertEquals(0, ffmpeg.waitFor());
        return file;
    }

    /** Inserts a video row as the media scanner does. */
    public static Uri scan(Context context, String path, String title, long dateTaken, int durationMs) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DATA, path);
        values.put(MediaStore.Video.Media.TITLE, title);
        values.put(MediaStore.Video.Media.DATE_TAKEN, dateTaken);
        // Every row is landscape 64x48. A portrait row must be updated afterwards.
        values.put(MediaStore.Video.Media.RESOLUTION, "64x48");
        values.put(MediaStore.Video.Media.DURATION, durationMs);
        return context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }

    /** Executes the use case on the app's executor and idles the main looper until it ends. */
    public static <T, P> List<T> run(SingleUseCase<T, P> useCase, P param) throws InterruptedException {
        List<T> items = new ArrayList<>();
        // One-slot arrays so the anonymous subscriber can set them.
        Throwable[] error = {null};
        boolean[] done = {false};
        useCase.execute(new Subscriber<T>() {
            @Override public void onNext(T item) { items.add(item); }
            // An error also ends the wait, so a failing use case does not idle for the full 30 s.
            @Override public void onError(Throwable e) { error[0] = e; done[0] = true; }
            @Override public void onComplete() { done[0] = true; }
        }, param);
        idleUntil(() -> done[0]);
        // Rethrown with the cause, so the test fails with the use case's error.
        if (error[0] != null) throw new AssertionError(error[0]);
        return items;
    }

    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before each idle, so a condition that is already true returns
        // at once.
        long deadline = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            // Gives background threads, such as the player and the app executor, time to advance
            // between idles.
            Thread.sleep(2);
        }
    }
}

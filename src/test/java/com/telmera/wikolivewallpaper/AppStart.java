package com.telmera.wikolivewallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;

import host.mediastore.MediaStoreProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * The start command, not a test (excluded from `mvn test`): `mvn -B -q test -Dtest=AppStart`.
 * Starts the manifest's App and its launcher activity as Android does, prints the wallpaper names
 * the gallery shows, one per line, and saves a picture of the screen to target/gallery.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /**
     * Runs on a JVM under Robolectric; the looper is driven by hand below.
     */
    @Test
    public void start() throws Exception {
        // The host's MediaStore, which the video selection screen reads.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        Application app = RuntimeEnvironment.getApplication();
        // Fresco's native memory is not loaded on a JVM host: its pipeline keeps images in Java memory.
        Fresco.initialize(app, ImagePipelineConfig.newBuilder(app)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).build());
        // The launcher is taken from the manifest, so renaming the start activity needs no change
        // here.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume, as on launch.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        View loading = activity.findViewById(R.id.text_loading);
        // One 30-second deadline covers both the loading wait and the cover waits below.
        long deadline = System.currentTimeMillis() + 30_000;
        while (loading.getVisibility() == View.VISIBLE && System.currentTimeMillis() < deadline) {
            // Idling runs the work posted to the main thread; the short sleep leaves time for
            // background loads to post their results.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(2);
        }
        RecyclerView grid = activity.findViewById(R.id.recycleView);
        // Only rows attached to the grid are counted, so wallpapers scrolled out of view are not
        // printed.
        for (int i = 0; i < grid.getChildCount(); i++) {
            SimpleDraweeView cover = grid.getChildAt(i).findViewById(R.id.wallpaper_cover);
            // Rows without a cover view are not waited on.
            while (cover != null && !cover.getHierarchy().hasImage() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(2);
            }
            TextView name = grid.getChildAt(i).findViewById(R.id.wallpaper_name);
            if (name != null) {
                System.out.println(name.getText());
            }
        }
        // The empty view's text is printed in place of names when the gallery has no wallpapers.
        if (activity.findViewById(R.id.empty_view_container).getVisibility() == View.VISIBLE) {
            System.out.println(activity.getString(R.string.gallery_empty));
        }

        View screen = activity.getWindow().getDecorView();
        // The decor view has its size after setup; createBitmap throws on a width or height of 0.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        // The first drawing starts the covers' fade-in; a second after, they are drawn in full.
        screen.draw(canvas);
        // One second of looper time lets the fade-in end before the second drawing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.draw(canvas);
        try (OutputStream out = new FileOutputStream("target/gallery.png")) {
            // PNG is lossless, so the quality value of 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

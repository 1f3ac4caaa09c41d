/*
 * Drives the naming screen end to end with a real clip recorded by ffmpeg, a frame registered with
 * Robolectric's metadata retriever, and the activity built from the extras the editing screen
 * passes. The one test checks that the save button follows the name field and that saving finishes
 * the screen. It then checks that the result is in the app database as both the latest and the
 * preview wallpaper, with a 25-entry zip and a cover file, and that a gallery launch follows.
 * Every wait goes through VideoTestHost.idleUntil, which pumps the main looper until the condition
 * holds or 30 s pass.
 */
package com.telmera.wikolivewallpaper.wpvideoediting.mvp;

import static com.telmera.wikolivewallpaper.wpvideoediting.repository.VideoTestHost.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.telmera.wikolivewallpaper.App;
import com.telmera.wikolivewallpaper.R;
import com.telmera.wikolivewallpaper.data.db.WallpaperGalleryRepository;
import com.telmera.wikolivewallpaper.wpgallery.model.WallpaperGallery;
import com.telmera.wikolivewallpaper.wpgallery.mvp.GalleryActivity;
import com.telmera.wikolivewallpaper.wpvideoediting.repository.VideoTestHost;
import com.telmera.wikolivewallpaper.wpvideoselection.model.VideoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.util.zip.ZipFile;

import io.reactivex.schedulers.Schedulers;

/** The naming screen opened as the editing screen opens it, extracting with ffmpeg through the videokit stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VideoNamingActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void namedVideoBecomesGalleryPreview() throws Exception {
        // record runs the ffmpeg binary on the path for a 3 s, 64x48, 25 fps clip, and the test
        // fails at once if ffmpeg exits non-zero.
        File clip = VideoTestHost.record(new File(context.getCacheDir(), "clip.mp4"));
        // The host's retriever holds the frame its decoder would give at the start position, 1 s.
        ShadowMediaMetadataRetriever.addFrame(clip.getPath(), 1_000_000L, Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
        VideoNamingActivity activity = open(clip);
        EditText name = activity.findViewById(R.id.txv_name_wp);
        View save = activity.findViewById(R.id.toolbar_action_button);

        // The preview frame arrives asynchronously, so the save-button checks below start only
        // once the ImageView holds a BitmapDrawable.
        idleUntil(() -> ((ImageView) activity.findViewById(R.id.frame_container)).getDrawable() instanceof BitmapDrawable);
        // Save starts disabled while the name is empty, and the next steps show that it tracks the
        // text both ways, including being cleared back to empty.
        assertFalse(save.isEnabled());
        name.setText("Sunset");
        assertTrue(save.isEnabled());
        name.setText("");
        assertFalse(save.isEnabled());
        name.setText("Sunset");
        save.performClick();
        // Saving completes off the test thread, so the test waits for the activity to finish
        // rather than for a fixed delay.
        idleUntil(activity::isFinishing);

        WallpaperGalleryRepository database = ((App) context).getComponent().getDatabase();
        // subscribeOn(io) moves the query off the test thread while blockingGet waits for the row,
        // which must carry the typed name.
        WallpaperGallery row = database.getLatest().subscribeOn(Schedulers.io()).blockingGet();
        assertEquals("Sunset", row.getName());
        // try-with-resources closes the archive even when the size assertion fails.
        try (ZipFile wlp = new ZipFile(row.getZip())) {
            assertEquals(25, wlp.size());
        }
        assertTrue(new File(row.getCover()).isFile());
        // The new row must also be the one the preview query returns, compared by id.
        assertEquals(row.getId(), database.getPreview().subscribeOn(Schedulers.io()).blockingGet().getId());
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        // The default of 0 makes a missing start_service extra fail the assertion against 3.
        assertEquals(3, gallery.getIntExtra("start_service", 0));
    }

    private Intent intent(File clip) {
        // Width and height match the recorded clip and the registered frame bitmap, 64x48.
        VideoModel video = new VideoModel().setName("clip.mp4").setWidth(64).setHeight(48);
        video.setPathToVideo(clip.getPath());
        // key_video_pos is 1000 ms, the start position whose frame was registered at 1,000,000 µs
        // above.
        return new Intent(context, VideoNamingActivity.class)
                .putExtra("key_video_wp_path", video).putExtra("key_video_pos", 1000L);
    }

    private VideoNamingActivity open(File clip) {
        // setup() takes the activity through create, start and resume, so its views exist when the
        // test looks them up.
        return Robolectric.buildActivity(VideoNamingActivity.class, intent(clip)).setup().get();
    }
}

/*
 * Exercises the video selection screen against MediaStoreProvider, which setUp registers before
 * each test and VideoTestHost.scan fills with rows. open builds the activity from a plain intent
 * and waits for the loader view to hide, so each test starts after the first page has loaded. The
 * tests cover pages of 30 newest first, the empty state, and a confirmation dialog for 64x48
 * videos versus a direct launch for 48x64 ones. They also cover the system picker path and the
 * analytics event recorded on back. Started intents and finishing are both read from Robolectric
 * shadows.
 */
package com.telmera.wikolivewallpaper.wpvideoselection.mvp;

import static com.telmera.wikolivewallpaper.wpvideoediting.repository.VideoTestHost.idleUntil;
import static com.telmera.wikolivewallpaper.wpvideoediting.repository.VideoTestHost.scan;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;

import com.crashlytics.android.a.b_2;
import com.crashlytics.android.a.n;
import com.telmera.wikolivewallpaper.R;
import com.telmera.wikolivewallpaper.wpvideoediting.mvp.VideoEditingActivity;
import com.telmera.wikolivewallpaper.wpvideoselection.model.VideoModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import host.mediastore.MediaStoreProvider;

/** The video selection screen over the device's videos, opened as the gallery opens it. */
@RunWith(RobolectricTestRunner.class)
public class VideoWallpaperSelectionActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    @Test
    public void listsPagesOf30AndLoadsNextPageAtEndOfFullPage() throws Exception {
        // With 32 rows and v1 short, the first page is v32 down to v3, and the next page adds only
        // v2 because v1 is dropped.
        scanVideos(32, 1);
        Activity activity = open();
        GridView grid = activity.findViewById(R.id.gridview);
        assertEquals(30, grid.getCount());
        assertEquals("v32", ((VideoModel) grid.getItemAtPosition(0)).getName());

        // Reaching the end of a full page of 30 triggers the next load, so the wait is for the
        // count to pass 30.
        scrollToEnd(grid);
        idleUntil(() -> grid.getCount() > 30);

        assertEquals(31, grid.getCount());
        assertEquals("v2", ((VideoModel) grid.getItemAtPosition(30)).getName());
        assertEquals(View.GONE, activity.findViewById(R.id.empty_view_container).getVisibility());
    }

    @Test
    public void shortClipLeavesPageFullAndEmptyLastPageKeepsListShown() throws Exception {
        // With 31 rows and v30 short, the 30 that remain (v31, then v29 down to v1) fill exactly
        // one page, leaving v1 last at position 29.
        scanVideos(31, 30);
        Activity activity = open();
        GridView grid = activity.findViewById(R.id.gridview);
        assertEquals(30, grid.getCount());
        assertEquals("v1", ((VideoModel) grid.getItemAtPosition(29)).getName());

        // Scrolling to the end of that full page asks for another page, which comes back empty, so
        // the wait is for the loader view to hide again.
        scrollToEnd(grid);
        View loader = activity.findViewById(R.id.video_loader_view);
        idleUntil(() -> loader.getVisibility() == View.GONE);

        // The empty page neither shrinks the list nor shows the empty view.
        assertEquals(30, grid.getCount());
        assertEquals(View.GONE, activity.findViewById(R.id.empty_view_container).getVisibility());
    }

    @Test
    public void showsEmptyViewWithoutVideos() throws Exception {
        // With no rows scanned, the empty first page makes the empty view visible.
        Activity activity = open();

        assertEquals(0, ((GridView) activity.findViewById(R.id.gridview)).getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_view_container).getVisibility());
    }

    @Test
    public void wideVideoNeedsConfirmationPortraitVideoOpensEditorAtOnce() throws Exception {
        // wide has the later date, so it sits at position 0 and tall at 1; tall is then updated to
        // 48x64 because scan always writes 64x48.
        scan(context, "/sdcard/DCIM/wide.mp4", "wide", 2000, 3000);
        Uri tall = scan(context, "/sdcard/DCIM/tall.mp4", "tall", 1000, 3000);
        ContentValues portrait = new ContentValues();
        portrait.put(MediaStore.Video.Media.RESOLUTION, "48x64");
        context.getContentResolver().update(tall, portrait, null, null);

        Activity first = open();
        tap(first, 1);
        // The portrait tile opens the editor with no dialog at all.
        assertNull(ShadowDialog.getLatestDialog());
        assertEditorOpenedWith(first, "tall");

        // A new activity is needed because the first one has finished; the wide tile shows a
        // dialog and keeps the screen open until the positive button is pressed.
        Activity second = open();
        tap(second, 0);
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        assertFalse(second.isFinishing());
        ((AlertDialog) warning).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work posted by the click before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEditorOpenedWith(second, "wide");
    }

    @Test
    public void createButtonPicksVideoAndOpensEditorWithIt() throws Exception {
        Uri picked = scan(context, "/sdcard/DCIM/picked.mp4", "picked", 1000, 3000);
        Activity activity = open();

        activity.findViewById(R.id.create_video_bt).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // Request code 2 and ACTION_PICK on the external video collection are what the screen
        // sends to the system picker.
        assertEquals(2, request.requestCode);
        assertEquals(Intent.ACTION_PICK, request.intent.getAction());
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, request.intent.getData());

        // The result carries the scanned row's Uri, as a picker would return it, and the 64x48 row
        // brings up the same dialog.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // A wide pick needs the same confirmation as a wide tile.
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent editing = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoEditingActivity.class.getName(), editing.getComponent().getClassName());
        // The editor receives the picked row's path and its 64x48 size, read back from the
        // MediaStore.
        VideoModel video = editing.getParcelableExtra("video_model");
        assertEquals("/sdcard/DCIM/picked.mp4", video.getPathToVideo());
        assertEquals(64, video.getWidth());
        assertEquals(48, video.getHeight());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backTracksCancelledCreationAndLeaves() throws Exception {
        Activity activity = open();

        activity.findViewById(R.id.back_button).performClick();

        // b_2.c() returns the events logged through the kit started with the app, and the newest
        // event is the last one appended.
        List<?> events = b_2.c().getEvents();
        n event = (n) events.get(events.size() - 1);
        assertEquals("finish_live_wallpaper_creation", event.getName());
        // finish_state is "0" when creation is left through the back button.
        assertEquals("0", event.getAttributes().get("finish_state"));
        assertTrue(activity.isFinishing());
    }

    /** Files videos v1 (oldest) to v{count} of 3 s each, but v{shortOne} of 1200 ms. */
    private void scanVideos(int count, int shortOne) {
        // Date taken i*1000 makes v{count} the newest, which is why it heads the grid.
        for (int i = 1; i <= count; i++) {
            scan(context, "/sdcard/DCIM/v" + i + ".mp4", "v" + i, i * 1000L, i == shortOne ? 1200 : 3000);
        }
    }

    private static void scrollToEnd(GridView grid) {
        // Smooth scrolling animates, so the looper clock is run forward 2 s to let the scroll
        // reach the end.
        grid.smoothScrollToPosition(grid.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private Activity open() throws InterruptedException {
        // The loader view hiding marks the first page as loaded.
        Activity activity = Robolectric.buildActivity(VideoWallpaperSelectionActivity.class,
                new Intent(context, VideoWallpaperSelectionActivity.class)).setup().get();
        View loader = activity.findViewById(R.id.video_loader_view);
        idleUntil(() -> loader.getVisibility() == View.GONE);
        return activity;
    }

    private static void tap(Activity activity, int position) {
        GridView grid = activity.findViewById(R.id.gridview);
        // The position is passed both as the position and as the id, and getChildAt needs the tile
        // to be on screen, which holds for positions 0 and 1.
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    private static void assertEditorOpenedWith(Activity activity, String name) {
        // getNextStartedActivity removes the intent it returns, so each call checks the next
        // launch in order.
        Intent editing = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoEditingActivity.class.getName(), editing.getComponent().getClassName());
        assertEquals(name, ((VideoModel) editing.getParcelableExtra("video_model")).getName());
        assertTrue(activity.isFinishing());
    }
}

/*
 * Opens VideoEditingActivity with either a selected-clip intent or an ACTION_SEND share, over
 * clips written by VideoTestHost.record, and checks the strip, the two time labels, the quick seek
 * buttons, scrubbing, error handling and the save step. open waits for the player to reach the
 * ready state; reportVideoSize then supplies the frame size the strip needs before its item count
 * or scrolling can be checked. Every test assigns controller so tearDown can take the activity
 * through pause, stop and destroy. Positions are read both as player milliseconds and as the start
 * and end labels.
 */
package com.telmera.wikolivewallpaper.wpvideoediting.mvp;

import static com.telmera.wikolivewallpaper.wpvideoediting.repository.VideoTestHost.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.crashlytics.android.a.b_2;
import com.crashlytics.android.a.n;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.exoplayer2.video.VideoSize;
import com.telmera.wikolivewallpaper.App;
import com.telmera.wikolivewallpaper.R;
import com.telmera.wikolivewallpaper.wpvideoediting.repository.VideoTestHost;
import com.telmera.wikolivewallpaper.wpvideoselection.model.VideoModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.TimeZone;

import host.mediastore.MediaStoreProvider;

/**
 * The editing screen opened as the app opens it, over clips made by ffmpeg. ExoPlayer prepares the
 * real file on its own thread; the main looper is idled until it is ready.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoEditingActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Assigned by open or by a test that builds the activity itself; tearDown would throw if a
     * test left it null.
     */
    private ActivityController<VideoEditingActivity> controller;

    @Before
    public void setUp() {
        // Registers the media store provider so scanned clips and shared content uris can be
        // resolved.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    @After
    public void tearDown() {
        // Releases the player, as leaving the screen does.
        controller.pause().stop().destroy();
    }

    @Test
    public void editsTheSelectedVideo() throws Exception {
        // The 7 is passed to record; the other tests use record's default.
        VideoEditingActivity activity = open(selected(VideoTestHost.record(new File(context.getCacheDir(), "clip.mp4"), 7)));
        RecyclerView strip = activity.findViewById(R.id.video_recycle);
        View back = activity.findViewById(R.id.btn_quick_backward);
        View forward = activity.findViewById(R.id.btn_quick_forward);

        reportVideoSize(player(activity));
        // 10 ms items over the 7 s less the last second, then the 12 px ticks that pad the 320 px strip.
        assertEquals(600 + 320 / 12 + 2, strip.getAdapter().getItemCount());
        // The window starts at zero and spans one second.
        assertEquals("00:00.00 00:01.00", times(activity));
        assertFalse(back.isEnabled());
        // A disabled button is dimmed to exactly 0.4 alpha.
        assertEquals(0.4f, back.getAlpha(), 0f);

        // One forward click moves the window from 0 to 5 s.
        click(forward);
        assertEquals("00:05.00 00:06.00", times(activity));
        assertTrue(back.isEnabled() && forward.isEnabled());
        // The next 5 s step is clamped to 6 s, the last start that leaves a one-second window in
        // the 7 s clip, and forward is disabled there.
        click(forward);
        assertEquals(6000, player(activity).getCurrentPosition());
        assertFalse(forward.isEnabled());
        assertEquals(0.4f, forward.getAlpha(), 0f);
        // Back steps 5 s, from 6 s to 1 s, then clamps at 0, where back is disabled again.
        click(back);
        assertEquals("00:01.00 00:02.00", times(activity));
        click(back);
        assertEquals(0, player(activity).getCurrentPosition());
        assertFalse(back.isEnabled());
        assertTrue(forward.isEnabled());

        // At 12 px per 10 ms item, 300 items scrolled are 3000 ms; idling 75 ms lets the seek that
        // follows the scroll run.
        strip.scrollBy(12 * 300, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(75));
        assertEquals(3000, player(activity).getCurrentPosition());
        assertEquals("00:03.00 00:04.00", times(activity));

        // The explanation dialog has been showing since the screen opened; confirming it stores
        // that it was seen.
        AlertDialog explanation = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(explanation.isShowing());
        click(explanation.getButton(DialogInterface.BUTTON_POSITIVE));
        // Pausing and resuming must not show it again, so only one dialog has ever been shown.
        controller.pause().resume();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertTrue(((App) context).getComponent().getDataStore().isVideoEditionExplanationSeen(context));
    }

    @Test
    public void scrubEndSeeksBackToItsStartOnce() throws Exception {
        VideoEditingActivity activity = open(selected(VideoTestHost.record(new File(context.getCacheDir(), "clip.mp4"), 7)));
        SimpleExoPlayer player = player(activity);
        reportVideoSize(player);
        // Playback is started first so there is a scrub in progress when the player is stopped.
        click(activity.findViewById(R.id.exo_play));
        int[] seeks = {0};
        player.addListener(new Player.EventListener() {
            @Override
            public void onPositionDiscontinuity(int reason) {
                // Counts only seek discontinuities, not those from other reasons.
                seeks[0] += reason == Player.DISCONTINUITY_REASON_SEEK ? 1 : 0;
            }
        });

        // The player leaving the ready state ends the scrub, which seeks back to where it began;
        // here it stays out of it, as a slow seek would keep it buffering.
        player.stop();
        // Twenty 10 ms idles leave room for any repeated seek to appear; exactly one must occur.
        for (int tick = 0; tick < 20; tick++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertEquals(1, seeks[0]);
    }

    @Test
    public void unplayableVideoIsRetriedOnceThenLeftStopped() throws Exception {
        File notes = new File(context.getCacheDir(), "notes.mp4");
        // A file holding plain text, so the player cannot prepare it.
        Files.write(notes.toPath(), "not a video".getBytes());
        controller = Robolectric.buildActivity(VideoEditingActivity.class, selected(notes)).setup();
        SimpleExoPlayer player = player(controller.get());
        // Waits until the player is idle with an error recorded.
        idleUntil(() -> player.getPlayerError() != null && player.getPlaybackState() == Player.STATE_IDLE);
        int[] errors = {0};
        player.addListener(new Player.EventListener() {
            @Override
            public void onPlayerError(ExoPlaybackException error) {
                errors[0]++;
            }
        });

        // For half a second after that, no further error may arrive, so the player is not prepared
        // again.
        long end = System.currentTimeMillis() + 500;
        idleUntil(() -> System.currentTimeMillis() > end);
        assertEquals(0, errors[0]);
    }

    @Test
    public void timeTextShowsThePositionInEveryZone() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // Kolkata's half-hour offset would shift any wall-clock reading, so the labels must show
        // the plain position.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            VideoEditingActivity activity = open(selected(VideoTestHost.record(new File(context.getCacheDir(), "clip.mp4"))));
            reportVideoSize(player(activity));
            ((RecyclerView) activity.findViewById(R.id.video_recycle)).scrollBy(12 * 101, 0);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(75));

            assertEquals("00:01.01 00:02.01", times(activity));
        } finally {
            // Restores the zone so later tests in the same JVM are unaffected.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void sharedVideoIsFoundInTheMediaStore() throws Exception {
        File clip = VideoTestHost.record(new File(context.getCacheDir(), "clip.mp4"));
        // scan registers the clip and returns a content uri, which the activity must resolve to
        // the file path.
        Uri uri = VideoTestHost.scan(context, clip.getPath(), "clip", 1000, 3000);

        VideoEditingActivity activity = open(shared(uri));

        // The player is given the clip's own path, not a copy.
        assertEquals(clip.getPath(), player(activity).getCurrentMediaItem().playbackProperties.uri.toString());
        List<?> events = b_2.c().getEvents();
        n event = (n) events.get(events.size() - 1);
        assertEquals("app_launched", event.getName());
        // A shared open records an app_launched event with direct_share as its source.
        assertEquals("direct_share", event.getAttributes().get("source"));
    }

    @Test
    public void sharedVideoOutsideTheMediaStoreIsCopiedAndRead() throws Exception {
        File clip = VideoTestHost.record(new File(context.getCacheDir(), "clip.mp4"));
        // The host's retriever knows what ffmpeg recorded, as its decoder would.
        String cached = new File(context.getFilesDir(), "tmp.mp4").getPath();
        // Metadata is registered for the path of the copy, since the copy rather than the original
        // is what gets read.
        ShadowMediaMetadataRetriever.addMetadata(cached, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
        ShadowMediaMetadataRetriever.addMetadata(cached, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "48");
        ShadowMediaMetadataRetriever.addMetadata(cached, MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");

        VideoEditingActivity activity = open(shared(Uri.fromFile(clip)));

        // The player plays the copy.
        assertEquals(cached, player(activity).getCurrentMediaItem().playbackProperties.uri.toString());
    }

    @Test
    public void unreadableSharedVideoShowsErrorAndCloses() throws Exception {
        controller = Robolectric.buildActivity(VideoEditingActivity.class,
                shared(Uri.fromFile(new File(context.getCacheDir(), "gone.mp4")))).setup();

        // The activity shows the generic error toast and finishes.
        idleUntil(() -> controller.get().isFinishing());
        assertEquals(context.getString(R.string.generic_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveOpensNamingWithTheChosenPosition() throws Exception {
        File clip = VideoTestHost.record(new File(context.getCacheDir(), "clip.mp4"));
        VideoEditingActivity activity = open(selected(clip));
        reportVideoSize(player(activity));
        ((RecyclerView) activity.findViewById(R.id.video_recycle)).scrollBy(12 * 150, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(75));

        activity.findViewById(R.id.toolbar_action_button).performClick();

        Intent naming = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoNamingActivity.class.getName(), naming.getComponent().getClassName());
        assertEquals(clip.getPath(), ((VideoModel) naming.getParcelableExtra("key_video_wp_path")).getPathToVideo());
        // The naming screen receives the clip and the position; -1 would mean the extra is
        // missing.
        assertEquals(1500, naming.getLongExtra("key_video_pos", -1));
    }

    private Intent selected(File clip) {
        // Width and height match the 64 by 48 frames later reported to the player.
        VideoModel video = new VideoModel().setName("clip").setWidth(64).setHeight(48);
        video.setPathToVideo(clip.getPath());
        return new Intent(context, VideoEditingActivity.class).putExtra("video_model", video);
    }

    private Intent shared(Uri uri) {
        // A send intent given an explicit class, arriving as a share to this screen would.
        return new Intent(Intent.ACTION_SEND).setClass(context, VideoEditingActivity.class)
                .setType("video/mp4").putExtra(Intent.EXTRA_STREAM, uri);
    }

    private VideoEditingActivity open(Intent intent) throws InterruptedException {
        controller = Robolectric.buildActivity(VideoEditingActivity.class, intent).setup();
        VideoEditingActivity activity = controller.get();
        // Waits until the view holds a player and that player reaches STATE_READY.
        idleUntil(() -> player(activity) != null && player(activity).getPlaybackState() == Player.STATE_READY);
        return activity;
    }

    private static SimpleExoPlayer player(Activity activity) {
        return (SimpleExoPlayer) ((PlayerView) activity.findViewById(R.id.playerView)).getPlayer();
    }

    private static String times(Activity activity) {
        // Start and end labels joined by one space, the format every assertion uses.
        return ((TextView) activity.findViewById(R.id.time_bound_start)).getText() + " "
                + ((TextView) activity.findViewById(R.id.time_bound_end)).getText();
    }

    private static void click(View button) {
        button.performClick();
        // Idles so the click's posted work has run before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Stands in for the video renderer: no decoder runs on the JVM host, so the player never learns
     * the frame size. The size is reported through the player's own renderer listener, as its
     * decoder would report it.
     */
    private static void reportVideoSize(SimpleExoPlayer player) throws Exception {
        // getDeclaredField throws NoSuchFieldException if the player has no field of this name.
        Field field = SimpleExoPlayer.class.getDeclaredField("componentListener");
        field.setAccessible(true);
        ((VideoRendererEventListener) field.get(player)).onVideoSizeChanged(new VideoSize(64, 48));
        // Idles so listeners told of the new size, the strip among them, have run.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

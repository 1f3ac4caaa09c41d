/*
 * Drives the launcher's GalleryActivity under Robolectric over the bundled wallpapers and the
 * application's own database, checking each user action end to end: a tap that previews and opens
 * the live wallpaper chooser, the action sheet for rename and delete, rotation with the sheet
 * open, the storage-guarded floating buttons, feedback by email, and a start that opens the
 * chooser at once. open waits until the third grid position is bound before any tap. The helpers
 * idle the main looper so queued work has run before assertions read the screen, and get moves
 * database queries off the main thread.
 */
package com.telmera.wikolivewallpaper.wpgallery.mvp;

import static com.telmera.wikolivewallpaper.wpvideoediting.repository.VideoTestHost.idleUntil;
import static com.telmera.wikolivewallpaper.wpvideoediting.repository.VideoTestHost.scan;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.crashlytics.android.a.b_2;
import com.crashlytics.android.a.n;
import com.telmera.wikolivewallpaper.App;
import com.telmera.wikolivewallpaper.R;
import com.telmera.wikolivewallpaper.data.db.WallpaperGalleryRepository;
import com.telmera.wikolivewallpaper.wpvideoediting.mvp.VideoEditingActivity;
import com.telmera.wikolivewallpaper.wpvideoselection.model.VideoModel;
import com.telmera.wikolivewallpaper.wpvideoselection.mvp.VideoWallpaperSelectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Maybe;
import io.reactivex.schedulers.Schedulers;

import host.mediastore.MediaStoreProvider;

/** The gallery's actions, on the screen the launcher opens over the bundled wallpapers. */
@RunWith(RobolectricTestRunner.class)
public class GalleryActionsTest {

    /**
     * The same permission is first denied and then granted in the floating-button test.
     */
    private static final String STORAGE = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The database the activity writes to, so assertions see the rows it really stored.
     */
    private final WallpaperGalleryRepository db = ((App) app).getComponent().getDatabase();

    @Test
    public void tapPreviewsOnceCancelRestoresOkMakesItDefault() throws Exception {
        GalleryActivity activity = open(new Intent(app, GalleryActivity.class));
        // The tile's name is read before tapping so it can be compared with the preview row and
        // later the default row.
        String name = tileName(activity, 2);
        tile(activity, 2).performClick();
        // A tap on a second tile while the first is still in progress must not start a second
        // chooser, as the null check after awaitPicker shows.
        tile(activity, 1).performClick();
        IntentForResult picker = awaitPicker(activity);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(name, get(db.getPreview()).getName());
        // The preview writes frames under the files directory; out1.jpg existing shows the preview
        // was prepared by the time the chooser opened.
        File preview = new File(app.getFilesDir(), "WikoLiveWallpaper/preview");
        assertTrue(new File(preview, "out1.jpg").isFile());

        // Cancelling the chooser must clear the preview row and empty the preview folder once the
        // presenter stops being busy.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        idleUntil(() -> !activity.presenter.isBusy());
        assertNull(get(db.getPreview()));
        assertEquals(0, preview.list().length);

        // The same tile is tapped again and accepted this time.
        tile(activity, 2).performClick();
        shadowOf(activity).receiveResult(awaitPicker(activity).intent, Activity.RESULT_OK, null);
        // The loader shows while the accepted wallpaper is applied and is hidden again once the
        // success text appears.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.wp_loader_container).getVisibility());
        awaitText(activity, app.getString(R.string.wallpaper_loaded, "Live Wallpaper"));
        assertEquals(View.GONE, activity.findViewById(R.id.wp_loader_container).getVisibility());
        assertEquals(name, get(db.getDefault()).getName());
    }

    @Test
    public void actionSheetRenamesUnlessNameEmptyOrSameAndDeletes() throws Exception {
        GalleryActivity activity = open(new Intent(app, GalleryActivity.class));
        String name = tileName(activity, 1);
        tile(activity, 1).performLongClick();
        EditText field = sheetView(R.id.item_name);
        // An empty name and the unchanged name are both refused: the field reverts to the old name
        // and is disabled again after the done action.
        for (String unchanged : new String[]{"", name}) {
            sheetView(R.id.action_rename).performClick();
            field.setText(unchanged);
            field.onEditorAction(EditorInfo.IME_ACTION_DONE);
            assertEquals(name, field.getText().toString());
            assertFalse(field.isEnabled());
        }
        // A new name is saved: the success message, the tile text and a database row all carry it.
        sheetView(R.id.action_rename).performClick();
        field.setText("Reef");
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        awaitText(activity, app.getString(R.string.wallpaper_renamed_success));
        assertEquals("Reef", tileName(activity, 1));
        assertTrue(get(db.getAll()).stream().anyMatch(row -> "Reef".equals(row.getName())));

        // Deletes at position 1 twice; the adapter holds 2 items after the first delete and 0
        // after the second, when the empty view takes over.
        for (int count : new int[]{2, 0}) {
            // The tile's more button opens the same action sheet as a long press.
            recycler(activity).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_more).performClick();
            sheetView(R.id.action_delete).performClick();
            idleUntil(() -> recycler(activity).getAdapter().getItemCount() == count);
        }
        awaitText(activity, app.getString(R.string.wallpaper_deleted_success));
        assertTrue(get(db.getAll()).isEmpty());
        // The gallery folder must be empty too, so deletion removes files as well as rows.
        assertEquals(0, new File(app.getFilesDir(), "WikoLiveWallpaper/gallery").list().length);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_view_container).getVisibility());
    }

    @Test
    public void actionSheetRestoredAfterRotationTakesANewName() throws Exception {
        // The controller is built here rather than through open because it is needed later for
        // recreate.
        ActivityController<GalleryActivity> controller =
                Robolectric.buildActivity(GalleryActivity.class, new Intent(app, GalleryActivity.class)).setup();
        idleUntil(() -> recycler(controller.get()).findViewHolderForAdapterPosition(2) != null);
        tile(controller.get(), 1).performLongClick();
        // The sheet must be showing before recreate so there is state to restore.
        shadowOf(Looper.getMainLooper()).idle();
        // recreate rebuilds the activity; sheetView then finds the restored sheet as the latest
        // dialog.
        controller.recreate();
        sheetView(R.id.action_rename).performClick();
        EditText field = sheetView(R.id.item_name);
        field.setText("Reef");
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The restored sheet's field still accepts a rename and keeps the new name.
        assertEquals("Reef", field.getText().toString());
    }

    @Test
    public void fabsCheckStorageThenOpenCreationAndFeedbackOpensEmail() throws Exception {
        GalleryActivity activity = open(new Intent(app, GalleryActivity.class));
        // Storage is denied with a rationale to show, so the gallery button must show the
        // explanation dialog and start nothing yet.
        shadowOf(app).denyPermissions(STORAGE);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        activity.findViewById(R.id.fab_gallery).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.permission_write_external_title),
                ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Accepting the dialog requests the permission with request code 123.
        assertEquals(123, request.requestCode);

        shadowOf(app).grantPermissions(STORAGE);
        // The grant is delivered by hand, as the system dialog would deliver it; the gallery
        // button's action then runs and opens video selection.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(VideoWallpaperSelectionActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Each button records an event whose source attribute names it, read from the last
        // recorded event.
        assertEquals("from_gallery", lastEvent().getAttributes().get("source"));
        activity.findViewById(R.id.fab_live).performClick();
        IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, capture.intent.getAction());
        // Video capture is started for a result with request code 2.
        assertEquals(2, capture.requestCode);
        assertEquals("from_live", lastEvent().getAttributes().get("source"));
        // The media store provider is registered so the recorded clip can be scanned and then
        // resolved from its content uri.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        // scan returns a content uri for the clip; the activity must map it back to the file path
        // it hands to editing.
        Uri clip = scan(app, "/sdcard/DCIM/recorded.mp4", "recorded", 1000, 3000);
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, new Intent().setData(clip));
        Intent editing = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoEditingActivity.class.getName(), editing.getComponent().getClassName());
        VideoModel video = editing.getParcelableExtra("video_model");
        assertEquals("/sdcard/DCIM/recorded.mp4", video.getPathToVideo());

        activity.findViewById(R.id.btn_send_feedback).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps an intent whose data uses the mailto scheme.
        assertEquals("mailto", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getData().getScheme());
    }

    @Test
    public void startServiceThreeOpensPickerAtOnce() throws Exception {
        GalleryActivity gallery = open(new Intent(app, GalleryActivity.class));
        ((App) app).getComponent().getNavigator().openGalleryWithService(gallery);
        Intent sent = shadowOf(gallery).getNextStartedActivity();

        Activity reopened = Robolectric.buildActivity(GalleryActivity.class, sent).create().get();
        IntentForResult picker = shadowOf(reopened).getNextStartedActivityForResult();
        assertEquals(1, picker.requestCode);
        assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, picker.intent.getAction());
    }

    private static GalleryActivity open(Intent intent) throws InterruptedException {
        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        // Position 2 being bound means at least three items are loaded and laid out, so tiles 1
        // and 2 can be found.
        idleUntil(() -> recycler(activity).findViewHolderForAdapterPosition(2) != null);
        return activity;
    }

    private static RecyclerView recycler(Activity activity) {
        return activity.findViewById(R.id.recycleView);
    }

    /** Lays the grid out again, as the next frame would, so a rebound tile can be tapped. */
    private static View tile(Activity activity, int position) {
        RecyclerView grid = recycler(activity);
        // Measuring at its own current size and laying out in place rebinds changed items without
        // resizing the grid.
        grid.measure(View.MeasureSpec.makeMeasureSpec(grid.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(grid.getHeight(), View.MeasureSpec.EXACTLY));
        grid.layout(grid.getLeft(), grid.getTop(), grid.getRight(), grid.getBottom());
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.wallpaper_cover);
    }

    private static String tileName(Activity activity, int position) {
        return ((TextView) recycler(activity).findViewHolderForAdapterPosition(position)
                .itemView.findViewById(R.id.wallpaper_name)).getText().toString();
    }

    private static <T extends View> T sheetView(int id) {
        // Idling first lets a pending show of the sheet run, so the latest dialog is the sheet.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    private static IntentForResult awaitPicker(Activity activity) throws InterruptedException {
        // A one-element array lets the lambda keep the intent it found.
        IntentForResult[] picker = {null};
        // getNextStartedActivityForResult removes the entry it returns, so this poll both waits
        // for the chooser and captures it.
        idleUntil(() -> (picker[0] = shadowOf(activity).getNextStartedActivityForResult()) != null);
        assertEquals(1, picker[0].requestCode);
        assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, picker[0].intent.getAction());
        return picker[0];
    }

    private static void awaitText(Activity activity, String text) throws InterruptedException {
        ArrayList<View> found = new ArrayList<>();
        idleUntil(() -> {
            // findViewsWithText appends matches to the list, so it stays empty until the text is
            // on screen.
            activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
    }

    private static <T> T get(Maybe<T> query) {
        // blockingGet returns null for an empty Maybe, which the cancel check relies on.
        return query.subscribeOn(Schedulers.io()).blockingGet();
    }

    private static n lastEvent() {
        List<?> events = b_2.c().getEvents();
        // Throws if no event was recorded yet.
        return (n) events.get(events.size() - 1);
    }
}

/*
 * Starts the app through the package manager's launch intent into GalleryActivity and checks what
 * the grid shows: a header followed by one tile per folder under the bundled wp/default assets,
 * the same tiles after recreation, and the empty view once every row is deleted. launch builds the
 * activity, and await waits until the loading text is hidden, then idles the looper once more so
 * posted updates have run. Tile names are sorted before comparison, so only the set of names
 * matters, not their order.
 */
package com.telmera.wikolivewallpaper.wpgallery.mvp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telmera.wikolivewallpaper.App;
import com.telmera.wikolivewallpaper.R;
import com.telmera.wikolivewallpaper.data.db.WallpaperGalleryRepository;
import com.telmera.wikolivewallpaper.wpvideoediting.repository.VideoTestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.schedulers.Schedulers;

/** The app started as Android does: the manifest's App, then the launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class GalleryStartTest {

    @Test
    public void firstStartShowsBundledWallpapersAfterHeader() throws Exception {
        GalleryActivity activity = start();
        RecyclerView grid = activity.findViewById(R.id.recycleView);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.empty_view_container).getVisibility());
        // Position 0 is the header, whose text is the app name.
        assertEquals(activity.getString(R.string.app_name),
                ((TextView) grid.findViewHolderForAdapterPosition(0).itemView).getText().toString());

        // The grid's names must match the folder names read from the source assets.
        assertEquals(bundled(), names(grid));
    }

    @Test
    public void recreatedGalleryListsTheWallpapersAgain() throws Exception {
        ActivityController<GalleryActivity> controller = launch();
        // The first instance finishes loading before it is recreated.
        await(controller.get());

        GalleryActivity activity = await(controller.recreate().get());
        assertEquals(bundled(), names(activity.findViewById(R.id.recycleView)));
        assertEquals(View.GONE, activity.findViewById(R.id.empty_view_container).getVisibility());
    }

    @Test
    public void restartWithNoWallpapersShowsEmptyView() throws Exception {
        // The first start fills the table; every row is then deleted before the second start.
        start().finish();
        WallpaperGalleryRepository database = ((App) RuntimeEnvironment.getApplication()).getComponent().getDatabase();
        // flattenAsObservable emits the rows one by one so delete runs once per row, and
        // blockingSubscribe waits on the io thread until all are gone.
        database.getAll().flattenAsObservable(rows -> rows).doOnNext(database::delete)
                .subscribeOn(Schedulers.io()).blockingSubscribe();

        // With no rows left, the second start shows the empty view instead of the grid.
        GalleryActivity activity = start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_view_container).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_view_gallery).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.recycleView).getVisibility());
    }

    /** Starts the launcher activity and idles the main looper until its gallery has loaded. */
    private static GalleryActivity start() throws InterruptedException {
        return await(launch().get());
    }

    private static ActivityController<GalleryActivity> launch() {
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent from the package manager opens the activity the way the launcher
        // would.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(GalleryActivity.class, launch).setup();
    }

    private static GalleryActivity await(GalleryActivity activity) throws InterruptedException {
        View loading = activity.findViewById(R.id.text_loading);
        VideoTestHost.idleUntil(() -> loading.getVisibility() != View.VISIBLE);
        // A final idle runs work posted along with hiding the loading text.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static List<String> bundled() {
        // Reads the folder from the module's source tree relative to the working directory; if it
        // is missing, list returns null and asList throws.
        List<String> bundled = Arrays.asList(new File("src/main/assets/wp/default").list());
        Collections.sort(bundled);
        return bundled;
    }

    /** The names on the grid's wallpaper tiles (after the header), sorted. */
    private static List<String> names(RecyclerView grid) {
        List<String> names = new ArrayList<>();
        // Starts at 1 to skip the header; every position must be bound, so the whole grid is
        // assumed to be laid out.
        for (int i = 1; i < grid.getAdapter().getItemCount(); i++) {
            TextView name = grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.wallpaper_name);
            names.add(name.getText().toString());
        }
        Collections.sort(names);
        return names;
    }
}

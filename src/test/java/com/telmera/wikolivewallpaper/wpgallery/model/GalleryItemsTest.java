/*
 * Loads the gallery through the list use case, then runs the apply-item use case twice on the
 * first wallpaper, using the component's repository, task executor and scheduler provider.
 * VideoTestHost.run drives each use case and returns what it emitted. Each pass must report that
 * same item as deleted, leave its folder gone and leave no table row with its id, so deleting an
 * already removed item succeeds the same way the first time did.
 */
package com.telmera.wikolivewallpaper.wpgallery.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.telmera.wikolivewallpaper.App;
import com.telmera.wikolivewallpaper.core.di.component.AppComponent;
import com.telmera.wikolivewallpaper.wpvideoediting.repository.VideoTestHost;
import com.telmera.wikolivewallpaper.wpgallery.usecase.ApplyItemUseCaseFactory;
import com.telmera.wikolivewallpaper.wpgallery.usecase.GalleryListUseCaseFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.schedulers.Schedulers;

/** Deleting a gallery wallpaper, and deleting it again, through the app's own component and executor. */
@RunWith(RobolectricTestRunner.class)
public class GalleryItemsTest {

    private final AppComponent component = ((App) RuntimeEnvironment.getApplication()).getComponent();

    @Test
    public void deleteRemovesRowAndFolderAndRepeatsQuietly() throws Exception {
        WallpaperGallery victim = loadGallery().get(0);
        // The wallpaper's folder is the parent directory of its zip path; it must be gone after
        // the first pass.
        File folder = new File(victim.getZip()).getParentFile();
        WallpaperRepository repository = component.getWallpaperRepository();

        // Two passes: the second deletes an item whose row and folder no longer exist and must
        // still report it as deleted.
        for (int i = 0; i < 2; i++) {
            List<WallpaperGallery> deleted = VideoTestHost.run(ApplyItemUseCaseFactory.newInstance(repository,
                    component.getTaskExecutor(), component.getSchedulerProvider()), victim);
            assertEquals(Collections.singletonList(victim), deleted);
            assertFalse(folder.exists());
            // Every remaining row is checked, so an empty table also passes.
            for (WallpaperGallery row : all()) assertFalse(row.getId() == victim.getId());
        }
    }

    private List<WallpaperGallery> loadGallery() throws InterruptedException {
        List<List<WallpaperGallery>> lists = VideoTestHost.run(GalleryListUseCaseFactory.newInstance(
                component.getWallpaperListSource(), component.getTaskExecutor(), component.getSchedulerProvider()),
                new ArrayList<>());
        // The last emitted list is taken as the loaded gallery; if nothing was emitted, get(-1)
        // throws here.
        return lists.get(lists.size() - 1);
    }

    /** Reads the table off the main thread, as Room requires. */
    private List<WallpaperGallery> all() {
        return component.getDatabase().getAll().subscribeOn(Schedulers.io()).blockingGet();
    }
}

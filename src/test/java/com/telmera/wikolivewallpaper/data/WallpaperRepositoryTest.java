package com.telmera.wikolivewallpaper.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.telmera.wikolivewallpaper.App;
import com.telmera.wikolivewallpaper.core.di.component.AppComponent;
import com.telmera.wikolivewallpaper.exception.EmptyDirectoryException;
import com.telmera.wikolivewallpaper.wpgallery.model2.WallpaperAssetsDirectory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipFile;

/** The wallpapers bundled in the assets under wp/, copied into the gallery folder. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperRepositoryTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final AppComponent component = ((App) context).getComponent();
    private final WallpaperRepository repository =
            WallpaperRepositoryFactory.create(component::getContext, component::getDataStore).get();

    @Test
    public void copiesTheBundledWallpapersIntoTheGallery() throws Exception {
        List<WallpaperAssetsDirectory> wallpapers = repository.observeWallpapers().blockingFirst();
        assertEquals(2, wallpapers.size());
        WallpaperAssetsDirectory wallpaper = wallpapers.get(0);
        assertEquals("wp/default", wallpaper.getRootPath());
        assertEquals("coral", wallpaper.getWallpaperNameDirectory());
        assertEquals("lagoon", wallpapers.get(1).getWallpaperNameDirectory());

        repository.observeFileNames(wallpaper).blockingFirst();
        List<String> files = new ArrayList<>(wallpaper.getWallpaperContents());
        Collections.sort(files);
        assertEquals(Arrays.asList("cover.jpg", "wallpaper.wlp"), files);

        repository.observeOrganizedFiles(wallpaper).blockingFirst();
        File folder = new File(context.getFilesDir(), "WikoLiveWallpaper/gallery/" + wallpaper.getWallpaperNameDirectory());
        assertEquals(new File(folder, "cover.jpg").getAbsolutePath(), wallpaper.getPathToCover());
        assertEquals(new File(folder, "wallpaper.wlp").getAbsolutePath(), wallpaper.getPathToFileZip());
        assertTrue(new File(wallpaper.getPathToCover()).length() > 0);
        try (ZipFile zip = new ZipFile(wallpaper.getPathToFileZip())) {
            assertNotNull(zip.getEntry("out1.jpg"));
        }
    }

    @Test
    public void theAssetsCopiedFlagIsKept() {
        assertFalse(repository.isAssetsCopied());
        repository.setAssetsCopied(true);
        assertTrue(component.getDataStore().getBoolean(context, PreferencesHelper.KEY_PREF_WP_COPIED));
        assertTrue(WallpaperRepositoryFactory.create(component::getContext, component::getDataStore).get().isAssetsCopied());
        repository.setAssetsCopied(false);
        assertFalse(repository.isAssetsCopied());
    }

    @Test
    public void anEmptyAssetsFolderIsAnError() {
        WallpaperAssetsDirectory empty = new WallpaperAssetsDirectory();
        empty.setRootPath("wp/none");
        empty.setWallpaperNameDirectory("none");
        repository.observeFileNames(empty).test().assertError(EmptyDirectoryException.class);
    }
}

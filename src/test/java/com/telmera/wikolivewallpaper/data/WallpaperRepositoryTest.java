/*
 * Builds the wallpaper repository through its factory, passing the application component's context
 * and data store as method references, then checks that observing file names in an asset directory
 * holding no wallpapers fails with EmptyDirectoryException.
 */
package com.telmera.wikolivewallpaper.data;

import android.content.Context;

import com.telmera.wikolivewallpaper.App;
import com.telmera.wikolivewallpaper.core.di.component.AppComponent;
import com.telmera.wikolivewallpaper.exception.EmptyDirectoryException;
import com.telmera.wikolivewallpaper.wpgallery.model.WallpaperAssetsDirectory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The wallpapers bundled in the assets under wp/. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperRepositoryTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final AppComponent component = ((App) context).getComponent();
    /**
     * get() is called once, so every test in this class uses the same repository instance the
     * factory produced.
     */
    private final WallpaperRepository repository =
            WallpaperRepositoryFactory.create(component::getContext, component::getDataStore).get();

    @Test
    public void anEmptyAssetsFolderIsAnError() {
        WallpaperAssetsDirectory empty = new WallpaperAssetsDirectory();
        // The root path and name directory both point at a folder absent from the assets under
        // wp/, so the listing finds nothing.
        empty.setRootPath("wp/none");
        empty.setWallpaperNameDirectory("none");
        // test() subscribes at once, and the check passes only if the stream ends in that error,
        // not if it completes empty or emits names.
        repository.observeFileNames(empty).test().assertError(EmptyDirectoryException.class);
    }
}

package com.telmera.wikolivewallpaper.wpgallery.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.telmera.wikolivewallpaper.App;
import com.telmera.wikolivewallpaper.core.di.component.AppComponent;
import com.telmera.wikolivewallpaper.data.WallpaperRepositoryFactory;
import com.telmera.wikolivewallpaper.storage.FileUtils;
import com.telmera.wikolivewallpaper.wpgallery.WallpaperPreview;
import com.telmera.wikolivewallpaper.wpvideoediting.repository.VideoTestHost;
import com.telmera.wikolivewallpaper.wpgallery.factory.GalleryItemFactoryProvider;
import com.telmera.wikolivewallpaper.wpgallery.model2.WallpaperAssetsDirectory;
import com.telmera.wikolivewallpaper.wpgallery.model2.WallpaperGallery;
import com.telmera.wikolivewallpaper.wpgallery.repository.CachingGalleryRepository;
import com.telmera.wikolivewallpaper.wpgallery.repository.DbGalleryRepository;
import com.telmera.wikolivewallpaper.wpgallery.usecase.ApplyItemUseCaseFactory;
import com.telmera.wikolivewallpaper.wpgallery.usecase.ClearItemUseCaseFactory;
import com.telmera.wikolivewallpaper.wpgallery.usecase.GalleryListUseCaseFactory;
import com.telmera.wikolivewallpaper.wpgallery.usecase.ResetItemUseCaseFactory;
import com.telmera.wikolivewallpaper.wpgallery.usecase.SaveItemUseCaseFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipFile;

import io.reactivex.schedulers.Schedulers;

/** Gallery list, select/apply/restore and delete, through the app's own component and executor. */
@RunWith(RobolectricTestRunner.class)
public class GalleryItemsTest {

    private Application app;
    private AppComponent component;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        component = ((App) app).getComponent();
    }

    @Test
    public void firstLaunchCopiesBundledWallpapersThenReadsDatabase() throws Exception {
        com.telmera.wikolivewallpaper.data.WallpaperRepository assets =
                WallpaperRepositoryFactory.create(component::getContext, component::getDataStore).get();
        WallpaperSourceSelector selector = WallpaperSourceSelectorFactory.create(() -> assets,
                component::getDatabase, GalleryItemFactoryProvider.create(), component::getContext).get();
        assertTrue(selector.selectSource() instanceof CachingGalleryRepository);

        List<WallpaperGallery> first = loadGallery();
        List<String> bundled = new ArrayList<>();
        for (WallpaperAssetsDirectory directory : assets.observeWallpapers().blockingFirst()) {
            bundled.add(directory.getWallpaperNameDirectory());
        }
        assertEquals(bundled.size(), first.size());
        for (WallpaperGallery row : first) {
            assertTrue(bundled.contains(row.getName()));
            assertTrue(new File(row.getZip()).isFile());
            assertTrue(new File(row.getCover()).isFile());
        }
        assertTrue(assets.isAssetsCopied());
        assertTrue(selector.selectSource() instanceof DbGalleryRepository);
        assertEquals(first.toString(), loadGallery().toString());
    }

    @Test
    public void selectApplyAndRestore() throws Exception {
        List<WallpaperGallery> rows = loadGallery();
        WallpaperGallery chosen = rows.get(0);
        WallpaperGallery other = rows.get(1);
        File preview = FileUtils.getOrCreateDir(app, "WikoLiveWallpaper/preview");
        WallpaperRepository repository = component.getGalleryRepository();

        VideoTestHost.run(SaveItemUseCaseFactory.newInstance(repository, component.getPreferences(), component.getExecutor()), other);
        VideoTestHost.run(SaveItemUseCaseFactory.newInstance(repository, component.getPreferences(), component.getExecutor()), chosen);
        assertEquals(Collections.singletonList(chosen.getId()), previewIds());
        assertEquals(frameCount(chosen), preview.list().length);
        assertEquals(frameCount(chosen), pendingFrames());

        VideoTestHost.run(ClearItemUseCaseFactory.newInstance(repository, component.getPreferences(), component.getExecutor()),
                new WallpaperGallery());
        List<Integer> defaults = new ArrayList<>();
        for (WallpaperGallery row : all()) if (row.isDefault()) defaults.add(row.getId());
        assertEquals(Collections.singletonList(chosen.getId()), defaults);
        assertTrue(previewIds().isEmpty());
        assertEquals(0, preview.list().length);
        assertEquals(frameCount(chosen), pendingFrames());

        VideoTestHost.run(SaveItemUseCaseFactory.newInstance(repository, component.getPreferences(), component.getExecutor()), other);
        VideoTestHost.run(ResetItemUseCaseFactory.newInstance(repository, component.getPreferences(), component.getExecutor()),
                new WallpaperGallery());
        assertTrue(previewIds().isEmpty());
        assertNull(component.getSettingsStore().getCurrent());
        assertEquals(0, preview.list().length);
    }

    @Test
    public void deleteRemovesRowAndFolderAndRepeatsQuietly() throws Exception {
        WallpaperGallery victim = loadGallery().get(0);
        File folder = new File(victim.getZip()).getParentFile();
        WallpaperRepository repository = component.getGalleryRepository();

        for (int i = 0; i < 2; i++) {
            List<WallpaperGallery> deleted = VideoTestHost.run(ApplyItemUseCaseFactory.newInstance(repository,
                    component.getPreferences(), component.getExecutor()), victim);
            assertEquals(Collections.singletonList(victim), deleted);
            assertFalse(folder.exists());
            for (WallpaperGallery row : all()) assertFalse(row.getId() == victim.getId());
        }
    }

    private List<WallpaperGallery> loadGallery() throws InterruptedException {
        List<List<WallpaperGallery>> lists = VideoTestHost.run(GalleryListUseCaseFactory.newInstance(
                component.getWallpaperRepository(), component.getPreferences(), component.getExecutor()),
                new ArrayList<>());
        return lists.get(lists.size() - 1);
    }

    /** Reads the table off the main thread, as Room requires. */
    private List<WallpaperGallery> all() {
        return component.getDatabase().getAll().subscribeOn(Schedulers.io()).blockingGet();
    }

    private List<Integer> previewIds() {
        List<Integer> ids = new ArrayList<>();
        for (WallpaperGallery row : all()) if (row.isPreview()) ids.add(row.getId());
        return ids;
    }

    private int pendingFrames() {
        return ((WallpaperPreview) component.getSettingsStore().getPending()).getFrames().size();
    }

    private static int frameCount(WallpaperGallery row) throws Exception {
        try (ZipFile zip = new ZipFile(row.getZip())) {
            return zip.size();
        }
    }
}

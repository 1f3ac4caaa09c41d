package com.telmera.wikolivewallpaper.wpvideoediting.repository;

import static com.telmera.wikolivewallpaper.wpvideoediting.repository.VideoTestHost.idleUntil;
import static com.telmera.wikolivewallpaper.wpvideoediting.repository.VideoTestHost.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.telmera.wikolivewallpaper.App;
import com.telmera.wikolivewallpaper.core.di.component.AppComponent;
import com.telmera.wikolivewallpaper.data.WallpaperExtractor;
import com.telmera.wikolivewallpaper.data.WallpaperExtractorFactory;
import com.telmera.wikolivewallpaper.data.db.WallpaperGalleryRepository;
import com.telmera.wikolivewallpaper.storage.FileUtils;
import com.telmera.wikolivewallpaper.wpgallery.WallpaperPreview;
import com.telmera.wikolivewallpaper.wpgallery.model2.WallpaperGallery;
import com.telmera.wikolivewallpaper.wpgallery.usecase.VideoItemUseCaseFactory;
import com.telmera.wikolivewallpaper.wpvideoediting.domain.VideoSelectionEditLoaderFactory;
import com.telmera.wikolivewallpaper.wpvideoediting.domain.VideoSelectionGalleryLoaderFactory;
import com.telmera.wikolivewallpaper.wpvideoediting.domain.VideoSelectionTransformLoaderFactory;
import com.telmera.wikolivewallpaper.wpvideoediting.mapper.ItemMapperFactory;
import com.telmera.wikolivewallpaper.wpvideoediting.mapper.ResultCreatorFactory;
import com.telmera.wikolivewallpaper.wpvideoselection.model.VideoModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.zip.ZipFile;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

/** Gallery rows made from a video and renamed, wired as the editing and gallery components wire them. */
@RunWith(RobolectricTestRunner.class)
public class EditingRepositoryTest {

    private Context context;
    private AppComponent component;
    private WallpaperGalleryRepository database;
    private WallpaperExtractor extractor;
    private EditingRepository repository;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        component = ((App) context).getComponent();
        database = component.getDatabase();
        extractor = WallpaperExtractorFactory.create(component::getContext).get();
        repository = EditingRepositoryFactory.create(component::getDatabase, () -> extractor,
                ItemMapperFactory.create()).get();
    }

    @Test
    public void saveItemRenamesRow() throws Exception {
        WallpaperGallery row = ItemMapperFactory.newInstance().toItem(new VideoModel().setName("clip"));
        Completable.fromAction(() -> database.insert(row)).subscribeOn(Schedulers.io()).blockingAwait();
        WallpaperGallery stored = latest();
        stored.setName("Beach");

        run(VideoItemUseCaseFactory.newInstance(repository, component.getPreferences(), component.getExecutor()), stored);

        assertEquals("Beach", latest().getName());
        assertEquals(stored.getId(), latest().getId());
    }

    @Test
    public void videoBecomesNamedPreviewWallpaper() throws Exception {
        File clip = VideoTestHost.record(new File(context.getCacheDir(), "clip.mp4"));
        VideoModel video = new VideoModel().setName("1700000000-clip.mp4");
        video.setPathToVideo(clip.getPath());
        File frames = FileUtils.getOrCreateDir(context, "SampleBackdrop/gallery/tmp");
        video.setInputRootDirectory(frames.getPath());

        boolean[] outcome = {false, false};
        extractor.startExtraction(true, clip.getPath(), 0, 32, 48, frames.getPath(),
                new WallpaperExtractor.ExtractionCallback() {
                    @Override public void onStart() { }
                    @Override public void onSuccess() { outcome[0] = true; }
                    @Override public void onFailure() { }
                    @Override public void onFinish() { outcome[1] = true; }
                });
        idleUntil(() -> outcome[1]);
        assertTrue(outcome[0]);
        assertEquals(25, frames.list().length);

        run(VideoSelectionTransformLoaderFactory.newInstance(repository, component.getPreferences(),
                component.getExecutor()), video);
        WallpaperGallery row = latest();
        try (ZipFile wlp = new ZipFile(row.getZip())) {
            assertEquals(25, wlp.size());
        }
        assertTrue(new File(row.getCover()).isFile());
        assertEquals(0, frames.list().length);

        video.setName("Sunset");
        run(VideoSelectionEditLoaderFactory.newInstance(SelectionStoreFactory.newInstance(database),
                component.getPreferences(), component.getExecutor()), video);
        assertEquals("Sunset", latest().getName());

        SelectionProcessor processor = EditingProcessorFactory.create(component::getContext,
                component::getDatabase, ItemMapperFactory.create(), component::getSettingsStore,
                ResultCreatorFactory.create(component::getContext)).get();
        run(VideoSelectionGalleryLoaderFactory.newInstance(processor, component.getPreferences(),
                component.getExecutor()), video);
        WallpaperGallery preview = database.getPreview().subscribeOn(Schedulers.io()).blockingGet();
        assertEquals(row.getId(), preview.getId());
        WallpaperPreview pending = (WallpaperPreview) component.getSettingsStore().getPending();
        assertEquals(25, pending.getFrames().size());
    }

    /** Reads off the main thread, as Room requires. */
    private WallpaperGallery latest() {
        return database.getLatest().subscribeOn(Schedulers.io()).blockingGet();
    }
}

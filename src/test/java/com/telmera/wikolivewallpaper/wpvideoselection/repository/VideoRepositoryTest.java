package com.telmera.wikolivewallpaper.wpvideoselection.repository;

import static com.telmera.wikolivewallpaper.wpvideoediting.repository.VideoTestHost.run;
import static com.telmera.wikolivewallpaper.wpvideoediting.repository.VideoTestHost.scan;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.provider.MediaStore;

import com.telmera.wikolivewallpaper.App;
import com.telmera.wikolivewallpaper.core.di.component.AppComponent;
import com.telmera.wikolivewallpaper.wpvideoselection.datasource.PresenterModule;
import com.telmera.wikolivewallpaper.wpvideoselection.interactor.VideoSelectionScreen;
import com.telmera.wikolivewallpaper.wpvideoselection.interactor.VideoSelectionScreenFactory;
import com.telmera.wikolivewallpaper.wpvideoselection.model.VideoModel;
import com.telmera.wikolivewallpaper.wpvideoselection.reader.VideoMetadataReaderFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import host.mediastore.MediaStoreProvider;

/** The device's videos, paged as the selection screen loads them. */
@RunWith(RobolectricTestRunner.class)
public class VideoRepositoryTest {

    @Test
    public void pagesOf30NewestFirstWithoutShortVideos() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AppComponent component = ((App) context).getComponent();
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        for (int i = 1; i <= 33; i++) {
            scan(context, "/sdcard/DCIM/v" + i + ".mp4", "v" + i, i * 1000L, i == 33 ? 1200 : 1201);
        }
        VideoSelectionScreen screen = VideoSelectionScreenFactory.newInstance(
                PresenterModule.create(RepositoryModule.create(component::getDataManager,
                        VideoMetadataReaderFactory.create())).get(),
                component.getPreferences(), component.getExecutor());

        List<String> first = names(run(screen, 0));
        assertEquals(29, first.size());
        assertEquals("v32", first.get(0));
        assertEquals("v4", first.get(28));
        assertEquals(Arrays.asList("v3", "v2", "v1"), names(run(screen, 30)));
    }

    private static List<String> names(List<VideoModel> videos) {
        List<String> names = new ArrayList<>();
        for (VideoModel video : videos) names.add(video.getName());
        return names;
    }
}

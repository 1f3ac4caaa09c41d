/*
 * Declares the app-wide dependency graph: getters hand out shared services for threading,
 * wallpaper data, storage, analytics, navigation and preferences, and inject fills a BaseActivity
 * with its dependencies. In DaggerAppComponent every getter calls get on a provider set up once in
 * the constructor.
 */
package com.telmera.wikolivewallpaper.core.di.component;

import android.content.Context;

import com.telmera.wikolivewallpaper.a.rx.SchedulerProvider;
import com.telmera.wikolivewallpaper.a.rx.TaskExecutor;
import com.telmera.wikolivewallpaper.data.ContentProviderManager;
import com.telmera.wikolivewallpaper.data.PreferencesHelper;
import com.telmera.wikolivewallpaper.data.WallpaperHolder;
import com.telmera.wikolivewallpaper.data.db.WallpaperGalleryRepository;
import com.telmera.wikolivewallpaper.navigation.Navigator;
import com.telmera.wikolivewallpaper.tracking.EventTracker;
import com.telmera.wikolivewallpaper.view.base.BaseActivity;
import com.telmera.wikolivewallpaper.wpgallery.model.WallpaperListSource;
import com.telmera.wikolivewallpaper.wpgallery.model.WallpaperRepository;

/**
 * Entry point for app-wide objects.
 */
public interface AppComponent {

    Context getContext();

    TaskExecutor getTaskExecutor();

    SchedulerProvider getSchedulerProvider();

    WallpaperListSource getWallpaperListSource();

    WallpaperRepository getWallpaperRepository();

    WallpaperHolder getWallpaperHolder();

    /**
     * Returns the gallery repository that the wallpaper source selector and data repository are
     * also built on.
     */
    WallpaperGalleryRepository getDatabase();

    ContentProviderManager getDataManager();

    EventTracker getAnalytics();

    Navigator getNavigator();

    PreferencesHelper getDataStore();

    /**
     * Sets the activity's navigator and tracker from the same instances that getNavigator and
     * getAnalytics return.
     */
    void inject(BaseActivity activity);

}

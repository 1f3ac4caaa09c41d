/*
 * Supplies app-wide dependencies: the application itself as the Context, and concrete
 * implementations bound to their interfaces. Each provide method returns its argument unchanged.
 * The generated factory classes call these methods and reject a null result, so each interface
 * type resolves to whichever concrete object the injector builds for it.
 */
package com.telmera.wikolivewallpaper.di.module;

import android.content.Context;

import com.telmera.wikolivewallpaper.App;
import com.telmera.wikolivewallpaper.a.rx.AndroidExecutor;
import com.telmera.wikolivewallpaper.a.rx.SchedulerProvider;
import com.telmera.wikolivewallpaper.a.rx.SchedulerProviderImpl;
import com.telmera.wikolivewallpaper.a.rx.TaskExecutor;
import com.telmera.wikolivewallpaper.wpgallery.model.CrudWallpaperDataRepository;
import com.telmera.wikolivewallpaper.wpgallery.model.WallpaperListProvider;
import com.telmera.wikolivewallpaper.wpgallery.model.WallpaperListSource;
import com.telmera.wikolivewallpaper.wpgallery.model.WallpaperRepository;

/**
 * Module which provides all required dependencies about app
 */
public class AppModule {
    /**
     * Held for the life of the module and returned as the Context.
     */
    private final App app;
    
    public AppModule(App app) {
        this.app = app;
    }

    Context provideContext() {
        return app;
    }

    WallpaperListSource provideGallery(WallpaperListProvider contribution) {
        return contribution;
    }

    WallpaperRepository provideWallpaperRepository(CrudWallpaperDataRepository contribution) {
        return contribution;
    }

    SchedulerProvider provideSchedulerProvider(SchedulerProviderImpl schedulerProvider) {
        return schedulerProvider;
    }

    TaskExecutor provideExecutor(AndroidExecutor executor) {
        return executor;
    }
}

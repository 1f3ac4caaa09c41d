/*
 * Prepares app-wide state at process start: logging is switched to release mode, Fresco is started
 * with empty caches, then the dependency component is built and used to initialize analytics.
 */
package com.telmera.wikolivewallpaper;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.telmera.log.Logger;
import com.telmera.wikolivewallpaper.core.di.component.AppComponent;
import com.telmera.wikolivewallpaper.core.di.component.DaggerAppComponent;
import com.telmera.wikolivewallpaper.di.module.AppModule;
import com.telmera.wikolivewallpaper.view.snackbar.SnackbarHelper;

public class App extends Application {

    private AppComponent component;

    private void initComponent(){
        component = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build();
    }

    private void initSettings() {
        component.getAnalytics().initialize(this, true);
    }

    public AppComponent getComponent() {
        return component;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.setBuildConfigDebug(false);
        SnackbarHelper.loadMargin(getResources());
        Fresco.initialize(this);
        Fresco.getImagePipeline().clearCaches();
        initComponent();
        // Must follow initComponent, since initSettings reads component, which is still null
        // before it; getComponent likewise returns null until onCreate has run.
        initSettings();
    }
}

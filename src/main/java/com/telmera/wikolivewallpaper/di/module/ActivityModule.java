package com.telmera.wikolivewallpaper.di.module;

import android.app.Activity;

/**
 * Holds the activity handed in at construction; nothing in this class reads it back.
 */
public class ActivityModule {
    private Activity activity;

    // constructor for passing the activity to the Module instance.
    public ActivityModule(Activity activity) {
        this.activity = activity;
    }
}

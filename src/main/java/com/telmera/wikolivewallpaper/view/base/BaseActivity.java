/*
 * Base for activities that read typed extras from their launch intent and get a Navigator and an
 * EventTracker during onCreate. The AppComponent taken from the App instance does the injection,
 * and BaseActivityInjector writes both fields.
 */
package com.telmera.wikolivewallpaper.view.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.appcompat.app.AppCompatActivity;

import com.telmera.wikolivewallpaper.App;
import com.telmera.wikolivewallpaper.core.di.component.AppComponent;
import com.telmera.wikolivewallpaper.di.module.ActivityModule;
import com.telmera.wikolivewallpaper.navigation.Navigator;
import com.telmera.wikolivewallpaper.tracking.EventTracker;

public abstract class BaseActivity extends AppCompatActivity {
    protected Navigator navigator;
    protected EventTracker tracker;

    /**
     * Returns 0 both when there is no intent and when the key is absent, so a caller cannot tell a
     * missing extra from a stored 0.
     */
    protected int getIntExtra(String key) {
        return getIntent() != null ? getIntent().getIntExtra(key, 0) : 0;
    }

    protected Parcelable getParcelableExtra(String key) {
        return getIntent() != null ? getIntent().getParcelableExtra(key) : null;
    }

    protected Uri getUriExtra(String key) {
        Intent intent = getIntent();
        return intent != null ? (Uri) intent.getParcelableExtra(key) : null;
    }

    /**
     * Casts the Application to App, so the manifest must name App as the application class, or
     * this throws ClassCastException.
     */
    protected AppComponent getAppComponent() {
        return ((App) getApplication()).getComponent();
    }

    /**
     * Builds a new module holding this activity on every call.
     */
    protected ActivityModule getActivityModule() {
        return new ActivityModule(this);
    }

    /**
     * Overwrites the start_service extra on the current intent with -1; only later reads of this
     * same intent object see the change.
     */
    protected void disableStartService() {
        Intent intent = getIntent();
        if (intent != null) {
            intent.putExtra("start_service", -1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs after super.onCreate, so navigator and tracker stay null during the
        // superclass's own creation work.
        super.onCreate(savedInstanceState);
        getAppComponent().inject(this);
    }
}

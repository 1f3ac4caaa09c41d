package com.telmera.wikolivewallpaper;

import com.facebook.soloader.SoLoader;

/**
 * The application Robolectric starts in tests: Fresco cannot load its native libraries on a JVM
 * host, so SoLoader runs in its test mode before the app starts.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        // This must run before super.onCreate(), while the app has not started yet.
        SoLoader.setInTestMode();
        super.onCreate();
    }
}

/*
 * One shared factory instance; each get() still returns a new PreferencesHelper, which holds no
 * state, so all the instances behave the same.
 */
package com.telmera.wikolivewallpaper.data;

public final class PreferencesHelperFactory implements dagger.internal.Factory<PreferencesHelper> {
    private static final PreferencesHelperFactory INSTANCE = new PreferencesHelperFactory();

    public PreferencesHelper get() {
        return newInstance();
    }

    public static PreferencesHelper newInstance() {
        return new PreferencesHelper();
    }

    public static PreferencesHelperFactory getInstance() {
        return INSTANCE;
    }
}

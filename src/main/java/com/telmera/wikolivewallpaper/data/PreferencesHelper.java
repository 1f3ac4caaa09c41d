/*
 * Reads and writes booleans in one private SharedPreferences file named after the app's package; a
 * key that was never written reads as false. setBoolean saves with apply(), which writes in the
 * background, while setVideoEditionExplanationSeen saves with commit(), which blocks until the
 * value is on disk.
 */
package com.telmera.wikolivewallpaper.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesHelper {

    /**
     * WallpaperRepository uses this key to record whether the bundled wallpaper assets were
     * copied.
     */
    public static final String KEY_PREF_WP_COPIED = "key_pref_wp_assets";

    public void setBoolean(Context context, String key, boolean value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * commit() is synchronous and returns only after the write; the annotation turns off the lint
     * warning that prefers apply().
     */
    @SuppressLint("ApplySharedPref")
    public void setVideoEditionExplanationSeen(Context _context, boolean _seen) {
        SharedPreferences sharedPreferences = _context.getSharedPreferences(_context.getPackageName(), Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("video_edition_explanation_seen", _seen).commit();
    }

    public boolean isVideoEditionExplanationSeen(Context _context) {
        SharedPreferences sharedPreferences = _context.getSharedPreferences(_context.getPackageName(), Context.MODE_PRIVATE);
        // The default is false, so a fresh install reports the explanation as not seen.
        return sharedPreferences.getBoolean("video_edition_explanation_seen", false);
    }

    public boolean getBoolean(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(key, false);
    }
}

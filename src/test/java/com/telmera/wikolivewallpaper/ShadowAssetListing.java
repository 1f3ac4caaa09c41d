package com.telmera.wikolivewallpaper;

import android.content.res.AssetManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager10;
import org.robolectric.shadows.ShadowArscAssetManager14;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The host's part, like TestApp: Robolectric's AssetManager.list names every file below the
 * folder ("default/coral/cover.jpg"), while a device names the folder's own entries ("default").
 * Registered for every test and the start in robolectric.properties.
 */
@Implements(value = AssetManager.class, minSdk = 34)
public class ShadowAssetListing extends ShadowArscAssetManager14 {

    @Implementation(minSdk = 34)
    protected static String[] nativeList(long ptr, String path) throws IOException {
        // A set, because every file under one folder gives the same first segment; the linked
        // order keeps the host's listing order and drops the repeats.
        Set<String> entries = new LinkedHashSet<>();
        for (String name : ShadowArscAssetManager10.nativeList(ptr, path)) {
            // Only the first segment stays, so "default/coral/cover.jpg" becomes "default".
            entries.add(name.split("/")[0]);
        }
        return entries.toArray(new String[0]);
    }
}

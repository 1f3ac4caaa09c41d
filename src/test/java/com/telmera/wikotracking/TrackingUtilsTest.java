/*
 * Checks two FirebaseEventUtils helpers: converting event names to snake case and rejecting
 * bundles that hold null values.
 */
package com.telmera.wikotracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.telmera.wikotracking.TrackingUtils.FirebaseEventUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrackingUtilsTest {

    @Test
    public void toSnakeCaseSplitsCapitalsAndSpaces() {
        // A capital starts a new lower-case word and a space becomes an underscore: "AppOpen"
        // gives app_open and "my event" gives my_event.
        assertEquals("app_open", FirebaseEventUtils.toSnakeCase("AppOpen"));
        assertEquals("my_event", FirebaseEventUtils.toSnakeCase("my event"));
    }

    @Test
    public void bundleWithNullValueIsInvalid() {
        Bundle bundle = new Bundle();
        bundle.putString("source", "launcher");
        assertTrue(FirebaseEventUtils.isValidBundle(bundle));

        // A single key with a null value makes the whole bundle invalid, even alongside a valid
        // entry.
        bundle.putString("wallpaper_id", null);
        assertFalse(FirebaseEventUtils.isValidBundle(bundle));
    }
}

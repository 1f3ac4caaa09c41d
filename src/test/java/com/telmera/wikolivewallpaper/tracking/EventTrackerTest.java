/*
 * Checks the event tracker's two gates: events land in the recorded events list only after
 * initialize is called with tracking enabled, and errors are logged only once initialize has run.
 * setUp resets the process-wide state and builds a fresh tracker through its factory before each
 * test, so neither test sees what the other left behind.
 */
package com.telmera.wikolivewallpaper.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.crashlytics.android.a.b_2;
import com.crashlytics.android.a.n;
import com.crashlytics.android.a_2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import c.a.a.a.c_2;

@RunWith(RobolectricTestRunner.class)
public class EventTrackerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private EventTracker tracker;

    @Before
    public void setUp() {
        // Fabric is a process-wide singleton: start each test as a process where it never started.
        c_2.reset();
        tracker = EventTrackerFactory.create().get();
    }

    @Test
    public void eventReachesAnalyticsOnlyWhenTrackingIsEnabled() {
        // With tracking off, the gallery-creation event must leave the events list empty.
        tracker.initialize(app, false);
        tracker.trackCreateFromGallery();
        assertTrue(b_2.c().getEvents().isEmpty());

        // A second initialize on the same tracker, this time with true, turns tracking on.
        tracker.initialize(app, true);
        tracker.trackLiveWallpaperDelete("7");

        assertEquals(1, b_2.c().getEvents().size());
        n event = (n) b_2.c().getEvents().get(0);
        assertEquals("delete_live_wallpaper", event.getName());
        // Map.equals compares entries only, so the insertion order kept by LinkedHashMap plays no
        // part in the check.
        Map<String, String> expected = new LinkedHashMap<>();
        expected.put("type", "preload");
        expected.put("wallpaper_id", "7");
        assertEquals(expected, event.getAttributes());
    }

    @Test
    public void trackErrorIsRecordedOnlyOnceFabricIsUp() {
        // trackError before any initialize must leave c_2.j() false.
        tracker.trackError(new IOException("before"));
        assertFalse(c_2.j());

        tracker.initialize(app, true);
        IOException error = new IOException("disk full");
        tracker.trackError(error);

        // Only the second error appears, so the one raised before initialize was dropped rather
        // than held for later.
        assertEquals(Collections.singletonList(error), a_2.getInstance().getLoggedExceptions());
    }
}

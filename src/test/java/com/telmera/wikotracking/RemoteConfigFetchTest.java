/*
 * Tests the job that fetches remote config and applies the values to RemoteConfigStrategy. Server
 * values or a server error are set on the strategy's remote config before the job runs. tearDown
 * clears the error so that one failure does not carry into the next test. runFetchJob schedules
 * RemoteConfigFetch with the same tag and ORDER_TYPE extra, runs it by tag and idles the main
 * looper, so work posted there completes before the assertions.
 */
package com.telmera.wikotracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.crashlytics.android.a_2;
import com.firebase.jobdispatcher.e;
import com.firebase.jobdispatcher.r;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigFetchTest {

    /**
     * The same string serves as the job tag and as the ORDER_TYPE extra value.
     */
    private static final String TAG = "job-fetch-firebase-remote-config";

    @After
    public void tearDown() {
        RemoteConfigStrategy.getRemoteConfig().setServerError(null);
    }

    /**
     * Builds its own fetch job, with the tag and extras that the strategy gives its job, and runs
     * it as the dispatcher would.
     */
    private r runFetchJob() {
        e dispatcher = new e(RuntimeEnvironment.getApplication());
        Bundle extras = new Bundle();
        extras.putString("ORDER_TYPE", TAG);
        dispatcher.a(dispatcher.b().a(extras).a(RemoteConfigFetch.class).a(TAG).j());
        r params = dispatcher.run(TAG);
        shadowOf(Looper.getMainLooper()).idle();
        return params;
    }

    @Test
    public void fetchJobAppliesFetchedValuesAndFinishes() {
        // Server values are set as strings and read back as ints: "40" gives 40 and "12" gives 12.
        RemoteConfigStrategy.getRemoteConfig().setServerValue("analytics_ratio", "40");
        RemoteConfigStrategy.getRemoteConfig().setServerValue("fetch_frequency", "12");

        r params = runFetchJob();

        assertEquals(40, RemoteConfigStrategy.getAnalyticsRatio());
        assertEquals(12, RemoteConfigStrategy.getFetchFrequency());
        assertTrue(params.isFinished());
        // The new frequency reschedules the periodic fetch on the dispatcher the app started with.
        r rescheduled = RemoteConfigStrategy.jobDispatcher.run(TAG);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(rescheduled.isFinished());
    }

    @Test
    public void failedFetchRecordsTheException() {
        // Tracking is initialized and Fabric enabled before the fetch, so the logged exceptions
        // are checked with both in place.
        TrackingUtils.getInstance().initialize(RuntimeEnvironment.getApplication());
        TrackingUtils.getInstance().setFabricEnabled(true);
        IOException error = new IOException("server unreachable");
        RemoteConfigStrategy.getRemoteConfig().setServerError(error);

        r params = runFetchJob();

        // contains compares with equals, which IOException inherits from Object, so the very same
        // exception object must be logged, and the job still finishes.
        assertTrue(a_2.getInstance().getLoggedExceptions().contains(error));
        assertTrue(params.isFinished());
    }
}

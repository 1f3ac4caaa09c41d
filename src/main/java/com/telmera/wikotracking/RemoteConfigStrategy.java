/*
 * Holds the static settings that decide whether analytics collection is on: a percentage ratio, a
 * fetch frequency in hours and an activation flag. All of them are updated from the shared config
 * object built in the static initializer. RemoteConfigFetch calls updateFromRemoteConfig after a
 * successful fetch. A changed frequency cancels and reschedules the periodic job through the
 * dispatcher that TrackingUtils.initialize stores. startStrategy then turns collection on or off
 * by a random roll against the ratio.
 */
package com.telmera.wikotracking;

import android.os.Bundle;
import android.util.Log;

import com.firebase.jobdispatcher.e;
import com.firebase.jobdispatcher.n;
import com.firebase.jobdispatcher.y;
import com.google.firebase.e.f;

import java.util.Random;

class RemoteConfigStrategy {


    public static boolean strategyEnabled = false;

    private static final String LOG_TAG = "com.telmera.wikotracking.a";

    private static int fetchFrequency = 24;
    private static int analyticsRatio = 100;
    private static boolean activated = true;

    static e jobDispatcher;
    private static com.google.firebase.e.a_2 remoteConfig;

    static {
        // TrackingUtils.debugMode is read once, when this class is first initialised, so a later
        // setDebugMode does not reach the value passed below.
        remoteConfig = com.google.firebase.e.a_2.a();
        remoteConfig.a(new f.a_2()
                .a(TrackingUtils.debugMode)
                .a());
    }


    public static int getFetchFrequency() {
        return fetchFrequency;
    }

    public static void setActivated(boolean activated) {
        RemoteConfigStrategy.activated = activated;
    }

    /**
     * Accepts 0 to 100 inclusive and returns true only when the stored ratio actually changes. An
     * equal or out-of-range value leaves it untouched and returns false.
     */
    public static boolean setAnalyticsRatio(int analyticsRatio) {

        if (RemoteConfigStrategy.analyticsRatio == analyticsRatio) {
            return false;
        }

        if (analyticsRatio < 0 || analyticsRatio > 100) {
            return false;
        }

        RemoteConfigStrategy.analyticsRatio = analyticsRatio;
        return true;
    }

    public static int getAnalyticsRatio() {
        return analyticsRatio;
    }

    public static void updateActivation(final boolean enable) {

        setActivated(enable);

        if (TrackingUtils.firebaseAnalytics != null) {
            TrackingUtils.firebaseAnalytics.setAnalyticsCollectionEnabled(enable);
        }
    }

    /**
     * The equality check comes first, so a repeated value returns false. Only values above 1 are
     * stored, so a remote 0 or 1 keeps the current frequency, while 24 to 12 returns true.
     */
    private static boolean setFetchFrequency(int fetchFrequency) {

        if (RemoteConfigStrategy.fetchFrequency == fetchFrequency) {
            return false;
        }

        if (fetchFrequency > 1) {
            RemoteConfigStrategy.fetchFrequency = fetchFrequency;
            return true;
        } else {
            return false;
        }
    }

    public static com.google.firebase.e.a_2 getRemoteConfig() {
        return remoteConfig;
    }

    public static boolean isActivated() {
        return activated;
    }

    /**
     * envoyer une requete quotidienne afin de savoir si l'on a des options à changer
     */
    public static void scheduleFetchJob() {

        Bundle myExtrasBundle = new Bundle();
        myExtrasBundle.putString("ORDER_TYPE", "job-fetch-firebase-remote-config");

        Log.d(LOG_TAG, "send request job scheduled" + "job-fetch-firebase-remote-config");

        // Both values are in seconds. Debug mode uses 15 and 28; otherwise the default 24 hours
        // gives 86400 and 172799.
        int period;
        int periodFlex;

        if (TrackingUtils.debugMode) {
            period = 15;
            periodFlex = period * 2 - 2;
        } else {
            period = fetchFrequency * 3600;
            periodFlex = period * 2 - 1;
        }

        // Without a dispatcher, meaning TrackingUtils.initialize has not run with an Application,
        // nothing is scheduled.
        if (jobDispatcher == null) {
            return;
        }

        n job = jobDispatcher.b()
                .a(new int[]{2})
                .a(myExtrasBundle)
                .b(true)
                .a(true)
                .a(y.a(period, periodFlex))
                .a(RemoteConfigFetch.class)
                .a(2)
                .a("job-fetch-firebase-remote-config")
                .j();

        int result = jobDispatcher.a(job);
        if (result != 0) {
            Log.d(LOG_TAG, "Remote Config Job Scheduled Error, result code : " + result);
        }
    }

    public static boolean updateFromRemoteConfig() {


        boolean update = false;
        boolean rollRatio;

        //tente de déduire le ratio dans le remote config si le ratio est différent on le met à jour et on relance un roll
        rollRatio = setAnalyticsRatio((int) getRemoteConfig().a("analytics_ratio"));

        // The cast truncates the config value to int. Moving from 24 to 12 cancels the current job
        // and schedules one with period 43200.
        if (setFetchFrequency((int) getRemoteConfig().a("fetch_frequency"))) {

            //si fetchfrenquency a été trouvé dans le remote config
            //on redemarre le job pour avoir la valeur en cours
            cancelPeriodicFetch();
            scheduleFetchJob();

            update = true;
        }

        return (update || rollRatio);
    }

    public static boolean startStrategy() {

        Log.d(LOG_TAG, "startStrategy with ratio " + String.valueOf(analyticsRatio));

        // A ratio of 0 switches collection off without rolling and reports false.
        if (analyticsRatio == 0) {
            updateActivation(false);
            return false;
        }

        return rollRatio();
    }

    public static void cancelPeriodicFetch() {
        Log.d(LOG_TAG, "clear periodic fetching");
        if (jobDispatcher != null) {
            jobDispatcher.a();
        }
    }

    private static boolean rollRatio() {

        Random rand = new Random();
        int n = rand.nextInt(100);
        // n runs from 0 to 99, so ratio r keeps analytics on for r of the 100 values.
        boolean result = (n < analyticsRatio);

        // updateActivation also applies the result to FirebaseAnalytics when an instance exists. A
        // ratio of 100 always wins, since n never reaches 100.
        updateActivation(result);

        Log.d(LOG_TAG, "reandom result => ratio :" + analyticsRatio + " // activated : " + activated);

        return activated;
    }

}

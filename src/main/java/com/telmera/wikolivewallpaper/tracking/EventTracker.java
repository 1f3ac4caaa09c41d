/*
 * Turns app actions into named analytics events. Each public track method picks an event name and
 * fixed parameters, builds a Bundle through one of five private helpers, and sends it as a
 * TrackingEvent to the shared TrackingUtils instance. initialize sets up the tracker with the
 * application, forces debug mode off, and switches both tracking backends on or off together.
 * Exceptions go through recordException rather than being logged as events.
 */
package com.telmera.wikolivewallpaper.tracking;

import android.app.Application;
import android.os.Bundle;

import com.telmera.wikotracking.TrackingUtils;
import com.telmera.wikotracking.TrackingUtils.TrackingEvent;

/**
 * Track events for the analytics module
 *
 */

public class EventTracker {

    /**
     * Obtained once from TrackingUtils.getInstance() and used for every event and error.
     */
    private final TrackingUtils tracker;

    public EventTracker() {
        this.tracker = TrackingUtils.getInstance();
    }


    /**
     * Track with type and wallpaper id.
     */
    private void trackWithTypeAndId(String LOG_ID, String type, String id) {

        // The keys are fixed as "type" and "wallpaper_id", so preset and custom events that share
        // an event name differ only by these values.
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("wallpaper_id", id);
        TrackingEvent trackingEvent = new TrackingEvent(LOG_ID, bundle);
        tracker.logEvent(trackingEvent);

    }

    private void trackSimple(String LOG_ID) {

        // The bundle stays empty, so the event carries only its name.
        Bundle bundle = new Bundle();
        TrackingEvent trackingEvent = new TrackingEvent(LOG_ID, bundle);
        tracker.logEvent(trackingEvent);

    }

    /**
     * Track with string as parameter.
     */
    private void trackWithString(String LOG_ID, String key, String value) {

        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        TrackingEvent trackingEvent = new TrackingEvent(LOG_ID, bundle);
        tracker.logEvent(trackingEvent);

    }


    /**
     * Track the app launch from the launcher
     */
    public void trackAppLaunched() {
        // Both launch sources share the event name app_launched and differ only in the source
        // value, launcher versus direct_share.
        this.trackWithString("app_launched", "source", "launcher");
    }

    /**
     * Track the app launch from a direct share
     */
    public void trackAppLaunchedFromShare() {
        this.trackWithString("app_launched", "source", "direct_share");
    }

    /**
     * Track the wallpaper set as a live wallpaper
     */
    public void trackLiveWallpaperSet(final String wallpaperId) {
        // Preset wallpapers log type preload plus the id, while trackCustomSet logs the same event
        // name with type custom and no id.
        this.trackWithTypeAndId("set_live_wallpaper", "preload", wallpaperId);
    }

    public void trackLiveWallpaperDelete(final String wallpaperId) {
        // Mirrors the set event: same type preload and id key, with the delete_live_wallpaper
        // name.
        this.trackWithTypeAndId("delete_live_wallpaper", "preload", wallpaperId);
    }

    /**
     * Track the wallpaper creation from gallery
     */
    public void trackCreateFromGallery() {
        // Same event name as trackCreateFromLive; the source is from_gallery versus from_live.
        this.trackWithString("create_live_wallpaper", "source", "from_gallery");
    }

    /**
     * Track the wallpaper creation from live
     */
    public void trackCreateFromLive() {
        this.trackWithString("create_live_wallpaper", "source", "from_live");
    }

    /**
     * Track the custom wallpaper set
     */
    public void trackCustomSet() {
        this.trackWithType("set_live_wallpaper", "custom");
    }


    /**
     * Track end of creation
     */
    public void trackCreationFinished() {
        // finish_state 1 marks completion, and trackCreationCancelled sends the same event with 0.
        this.trackWithInt("finish_live_wallpaper_creation", "finish_state", 1);
    }

    /**
     * Track cancellation of creation
     */
    public void trackCreationCancelled() {
        this.trackWithInt("finish_live_wallpaper_creation", "finish_state", 0);
    }

    /**
     * Track the custom wallpaper deletion
     */
    public void trackCustomDelete() {
        this.trackWithType("delete_live_wallpaper", "custom");
    }

    public void trackFeedback() {
        this.trackSimple("send_feedback");
    }

    public void initialize(Application application, boolean enable) {
        tracker.initialize(application);
        // Debug mode is forced off whatever the caller passes; only the enable flag varies.
        tracker.setDebugMode(false);
        setTrackingEnabled(enable);
    }

    private void setTrackingEnabled(boolean enable) {
        // One flag drives both switches, so the two backends always toggle together here.
        tracker.setFirebaseEnabled(enable);
        tracker.setFabricEnabled(enable);
    }

    public void trackError(Exception exception) {
        // Goes to recordException, not logEvent, so errors are recorded apart from the named
        // events.
        tracker.recordException(exception);
    }

    private void trackWithType(String EVENT_ID, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        TrackingEvent trackingEvent = new TrackingEvent(EVENT_ID, bundle);
        tracker.logEvent(trackingEvent);
    }

    private void trackWithInt(String EVENT_ID, String paramId, int value) {

        Bundle bundle = new Bundle();
        // Stored with putInt, so consumers read finish_state as a number, not a string.
        bundle.putInt(paramId, value);
        TrackingEvent trackingEvent = new TrackingEvent(EVENT_ID, bundle);
        tracker.logEvent(trackingEvent);

    }
}

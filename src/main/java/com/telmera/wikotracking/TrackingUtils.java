/*
 * Routes app events to two sinks. logEvent sends the event's name and Bundle to Firebase
 * Analytics, then rebuilds it as an n event with every value stringified and passes it to b_2.c().
 * Each sink is gated by its own static flag, and the second also by RemoteConfigStrategy's
 * activation while the strategy is enabled. The singleton keeps the Application in a
 * WeakReference; initialize must run before the enable setters, which otherwise return early, and
 * it also gives RemoteConfigStrategy its job dispatcher. FirebaseEventUtils converts names to
 * snake case and validates names and bundles.
 */
package com.telmera.wikotracking;

import android.app.Application;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;

import c.a.a.a.c_2;

import com.crashlytics.android.a.aa;
import com.crashlytics.android.a.ad;
import com.crashlytics.android.a.am;
import com.crashlytics.android.a.an;
import com.crashlytics.android.a.b_2;
import com.crashlytics.android.a.d_2;
import com.crashlytics.android.a.m;
import com.crashlytics.android.a.n;
import com.crashlytics.android.a.v;
import com.crashlytics.android.a.x;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.lang.ref.WeakReference;
import java.util.Stack;

public class TrackingUtils {
    /**
     * Read by the log helpers on every call and by RemoteConfigStrategy once, at its class
     * initialisation.
     */
    static boolean debugMode;

    protected static FirebaseAnalytics firebaseAnalytics;

    private static boolean fabricEnabled;
    private static boolean firebaseEnabled;

    /**
     * Set only by initialize; setFabricEnabled and setFirebaseEnabled return early while it is
     * null.
     */
    private WeakReference<Application> applicationRef;

    private String defaultName = null;
    private Resources resources = null;
	
	/**
	 * Popped in LIFO order by flushPendingKeys, so the newest pair is sent first.
	 */
	private Stack<Pair<String, String>> pendingCrashKeys = new Stack<>();

    private static TrackingUtils instance;

    /**
     * Created on the first call and reused afterwards; the private constructor makes this the only
     * way to get an instance.
     */
    public static TrackingUtils getInstance() {

        if (instance == null) {
            instance = new TrackingUtils();
        }

        return instance;
    }

    private TrackingUtils() {

    }

    /**
     * Reached only from logEvent with an n event. It needs b_2.c() to be non-null and the Fabric
     * flag set. Exceptions are caught and logged as warnings instead of propagating.
     */
    private static void logAnswersEvent(d_2 event) {

        try {

            if (b_2.c() != null && fabricEnabled) {
                if (event != null ) {
                    logAnswers(event);
                } else {
                    logError("Invalid Answers event " + event);
                }
            } else {
                logWarning("Answers is null " + b_2.c()
                        + " or isLogEnabled() are not accepted " + isLoggingEnabled()
                        + "or remote strategy excluded log : isActivatedLogs = " + RemoteConfigStrategy.isActivated());
            }
        } catch (Exception e) {
            Log.w("TrackingUtils", "Fabric/Answers not ready yet");
            Log.w("TrackingUtils", e.getLocalizedMessage());
        }
    }

    private static void logDebug(String message) {
        if (TrackingUtils.debugMode) {
            Log.d("TrackingUtils", message);
        }
    }

    /**
     * Needs the FirebaseAnalytics instance from setFirebaseEnabled plus the Firebase flag;
     * otherwise only a debug error is printed. A valid name with an invalid bundle is still
     * logged, but without parameters.
     */
    private static void logFirebaseEvent(String eventName, Bundle bundle) {

        if (TrackingUtils.firebaseAnalytics != null
                && firebaseEnabled) {

            if (FirebaseEventUtils.isValidName(eventName) ) {

                if (FirebaseEventUtils.isValidBundle(bundle)) {
                    firebaseAnalytics.logEvent(eventName, bundle);
                } else {
                    firebaseAnalytics.logEvent(eventName, null);
                }

                logDebug(eventName);

                return;
            } else {

                logError("Invalid Firebase bundle event " + eventName);
                return;
            }
        }

        logError("mFirebaseAnalytics is null " + TrackingUtils.firebaseAnalytics
                + " or isLogEnabled() are not accepted " + isLoggingEnabled());
    }

    private void initFabric(Application app) {
        if (app != null) {
            c_2.a(app, new com.crashlytics.android.a_2());
        }
    }

    /**
     * With the remote strategy enabled, a lost roll (activation false) drops the event; with it
     * disabled, activation is ignored. The instanceof checks are independent, not else-if.
     */
    private static void logAnswers(d_2 event) {
        if (RemoteConfigStrategy.strategyEnabled) {
            if (!RemoteConfigStrategy.isActivated()) {
                Log.w("TrackingUtils", "Logs Answers are not activated - parse strategy ");
                return;
            }
        }

        try {
            if (event instanceof n) {
                b_2.c().a((n) event);
            }

            if (event instanceof x) {
                b_2.c().a((x) event);
            }

            if (event instanceof ad) {
                b_2.c().a((ad) event);
            }

            if (event instanceof m) {
                b_2.c().a((m) event);
            }

            if (event instanceof am) {
                b_2.c().a((am) event);
            }

            if (event instanceof an) {
                b_2.c().a((an) event);
            }


            if (event instanceof aa) {
                b_2.c().a((aa) event);
            }

            if (event instanceof v) {
                b_2.c().a((v) event);
            }

        } catch (Exception e) {
            Log.w("TrackingUtils", "Fabric/Answers not ready yet");
            Log.w("TrackingUtils", e.getLocalizedMessage());
        }
    }

    /**
     * Like logDebug and logWarning, this prints only in debug mode.
     */
    private static void logError(String message) {
        if (TrackingUtils.debugMode) {
            Log.e("TrackingUtils", message);
        }
    }

    public static boolean isLoggingEnabled() {
        return (fabricEnabled || firebaseEnabled);
    }

    private void initFirebase(Application app) {
        // Only the first non-null Application creates the instance; later calls keep it.
        if (app != null && firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(app);
        }
    }

    private static void logWarning(String message) {
        if (TrackingUtils.debugMode) {
            Log.w("TrackingUtils", message);
        }
    }

    public static boolean isFirebaseEnabled() {
        return firebaseEnabled;
    }

    /**
     * Leaves the stack empty, passing each pair to com.crashlytics.android.a_2.a.
     */
    private void flushPendingKeys() {
        while (!pendingCrashKeys.empty()) {
            final Pair<String, String> keyValue = pendingCrashKeys.pop();
            com.crashlytics.android.a_2.a(keyValue.first, keyValue.second);

            Log.d("TrackingUtils", "pop Crashlytics.setString :" + keyValue.first + " " + keyValue.second);
        }
    }

    public void initialize(Application app) {

        if (app != null) {
            this.applicationRef = new WeakReference<Application>(app);
            RemoteConfigStrategy.jobDispatcher = new com.firebase.jobdispatcher.e(app);
            logDebug("Initialize Acme Tracking...");
        } else {
            // A null Application does not throw. It only prints a stack trace and leaves
            // applicationRef null, so the enable setters then do nothing.
            new Exception("Please initialize the library with TrackingUtils.getInstance(Application app);").printStackTrace();
        }
    }

    public void logEvent(TrackingEvent event) {

        if (event == null) {
            return;
        }

        if (event.name == null) {
            return;
        }

        // Firebase gets the original Bundle. The n event below gets each value through
        // String.valueOf, so a null value becomes the text "null".
        logFirebaseEvent(event.name, event.params);

        n answerEvent = new n(event.name);
         
        if (event.params != null) {
            for (String key : event.params.keySet()) {
                answerEvent.a(key, String.valueOf(event.params.get(key)));
            }
        }
         
        logAnswersEvent(answerEvent);
    }

    public void recordException(Exception e) {

        // Nothing happens unless c_2.j() is true. Pending keys are flushed before the exception is
        // passed on.
        if (e != null && c_2.j()) {
			
            flushPendingKeys();
            com.crashlytics.android.a_2.a(e);

            if (TrackingUtils.debugMode) {
                e.printStackTrace();
            }
        }
    }

    public void setFabricEnabled(boolean isEnabled) {

        if (this.applicationRef == null) {
            return;
        }

        // instance is this same singleton, and initFabric runs whether enabling or disabling.
        if (TrackingUtils.instance != null) {
            TrackingUtils.instance.initFabric(this.applicationRef.get());
        }

        logDebug("set FabricHasEnabled enable= " + isEnabled);

        // When enabling, keys are flushed 3000 ms later on the main thread, and only if c_2.j() is
        // true at that moment.
        if (isEnabled != false) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (c_2.j()) {
                        flushPendingKeys();
                    }
                }
            }, 3000);
        }
		
        // The flag is set at once, before the delayed flush runs.
        fabricEnabled = isEnabled;      
    }

    public void setFirebaseEnabled(boolean isEnabled) {

        if (this.applicationRef == null) {
            return;
        }

        if (TrackingUtils.instance != null && this.applicationRef != null) {
            TrackingUtils.instance.initFirebase(this.applicationRef.get());
        }

        // Rolls only for ratios strictly between 0 and 100, e.g. 30 keeps collection on for 30 of
        // the 100 possible rolls. At 0 or 100 this step is skipped.
        if (RemoteConfigStrategy.strategyEnabled
                && (RemoteConfigStrategy.getAnalyticsRatio() < 100 && RemoteConfigStrategy.getAnalyticsRatio() > 0)) {
            RemoteConfigStrategy.startStrategy();
        }

        // With the strategy off, the argument drives collection directly; with it on, only a roll
        // changes it.
        if (!RemoteConfigStrategy.strategyEnabled) {
            if (TrackingUtils.firebaseAnalytics != null) {
                TrackingUtils.firebaseAnalytics.setAnalyticsCollectionEnabled(isEnabled);
                logDebug("set Firebase has enabled: " + String.valueOf(isEnabled));
            }
        }

        firebaseEnabled = isEnabled;
    }

    public void setDebugMode(boolean isDebugMode) {
        // debugMode is static, so this changes it for every caller.
        this.debugMode = isDebugMode;
        logDebug("Debug Mode: " + this.debugMode);
    }

    public static class TrackingEvent {
        public String name;
        public Bundle params;

        public TrackingEvent(String name, Bundle params) {
            // The name is converted here, so logEvent sees "Button Click" as "button_click".
            this.name = FirebaseEventUtils.toSnakeCase(name);
            this.params = params;
        }
    }

    public static class FirebaseEventUtils {


        /**
         * Trims, turns spaces and hyphens into underscores and collapses double underscores. It
         * then splits before each uppercase letter and joins the lowercased pieces with single
         * underscores. A single piece is just lowercased, e.g. "Score" gives "score".
         */
        public static String toSnakeCase(String value) {

            if (value == null) {
                return null;
            }

            value = value.trim();
            value = value.replace(" ", "_");
            value = value.replace("-", "_");
            value = value.replace("__", "_");

            //Split by capital letter
            String[] words = value.split("(?=\\p{Upper})");
            if (words == null || words.length <= 1) {
                return value.toLowerCase();
            }

            String str = null;
            for (int i = 0; i < words.length; i++) {

                String word = words[i];
                // Skips empty pieces, such as a leading one from the zero-width split.
                if (word.length() == 0) {
                    continue;
                }

                if (str == null) {
                    // The first piece loses every underscore. "Button_Click" splits into "Button_"
                    // and "Click"; "Button_" gives "button", then "Click" adds "_click", giving
                    // "button_click".
                    str = word.replace("_", "").toLowerCase();
                    continue;
                }

                // An underscore is added only when neither side already has one, e.g. "myEvent"
                // becomes "my_event".
                if (word.startsWith("_") == false && str.endsWith("_") == false) {
                    str += "_";
                }
                str += word.toLowerCase();
            }
            return str;
        }        
		         

        /**
         * A null bundle or any null value fails, while an empty bundle passes.
         */
        public static boolean isValidBundle(Bundle bundle) {

            if (bundle == null) {
                return false;
            }

            for (String key : bundle.keySet()) {

                Object value = bundle.get(key);
                if (value == null) {
                    return false;
                }
                if (value.getClass() == null) {
                    return false;
                }
                if (value.getClass().getName() == null) {
                    return false;
                }
                if (value.getClass().getName().isEmpty()) {
                    return false;
                }
            }
            return true;
        }


        public static boolean isValidName(String name) {
            // Whitespace-only names pass here, but TrackingEvent trims them to an empty string
            // first.
            return (name == null || name.isEmpty()) == false;
        }

    }
}

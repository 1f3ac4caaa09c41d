// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig.FirebaseRemoteConfig), which
// is not served: it keeps the values a server would send (none unless given), fetches them into a
// pending set, activates that set, and reads a missing key as 0. No server is reached.
package com.google.firebase.e;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class a_2 {

    private static a_2 instance;

    private final Map<String, String> serverValues = new HashMap<>();
    private Exception serverError;

    private Map<String, String> fetched;
    private Map<String, String> active = new HashMap<>();
    private long lastFetchMillis = -1;
    private final d_2 info = new d_2();

    private a_2() {
    }

    /**
     * FirebaseRemoteConfig.getInstance.
     */
    public static synchronized a_2 a() {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    /**
     * setConfigSettings.
     */
    public void a(f settings) {
        info.settings = settings;
    }

    /**
     * getInfo.
     */
    public d_2 c() {
        return info;
    }

    /**
     * fetch: takes the server's values as the pending set, unless the last fetch is younger than
     * cacheExpirationSeconds; fails with the server's error while it has one.
     */
    public Task<Void> a(long cacheExpirationSeconds) {
        synchronized (this) {
            if (serverError != null) {
                return Tasks.forException(serverError);
            }
            long now = System.currentTimeMillis();
            // No fetch throttling applies here in either developer mode, whereas the real config
            // throttles frequent fetches when developer mode is off.
            if (lastFetchMillis < 0 || now - lastFetchMillis >= cacheExpirationSeconds * 1000) {
                fetched = new HashMap<>(serverValues);
                lastFetchMillis = now;
            }
        }
        return Tasks.forResult(null);
    }

    /**
     * activateFetched: the pending set becomes the active one; false when nothing was pending.
     */
    public synchronized boolean b() {
        if (fetched == null) {
            return false;
        }
        active = fetched;
        fetched = null;
        return true;
    }

    /**
     * getLong: the active value of the key, 0 when the key is missing or not a number.
     */
    public synchronized long a(String key) {
        String value = active.get(key);
        if (value == null) {
            return 0;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Stand-in only: a value the server sends from now on.
     */
    public synchronized void setServerValue(String key, String value) {
        serverValues.put(key, value);
    }

    /**
     * Stand-in only: the error the server fails fetches with from now on; null makes it answer again.
     */
    public synchronized void setServerError(Exception error) {
        serverError = error;
    }
}

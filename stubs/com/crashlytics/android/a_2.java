// Stand-in for Crashlytics (com.crashlytics.android.Crashlytics), which is not served: a Fabric kit
// that records the keys and exceptions it is given and sends nothing.
package com.crashlytics.android;

import com.crashlytics.android.a.b_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import c.a.a.a.c_2;

public class a_2 {

    private final b_2 answers = new b_2();
    private final Map<String, String> keys = new HashMap<>();
    private final List<Throwable> loggedExceptions = new ArrayList<>();

    /**
     * Crashlytics.getInstance: the kit Fabric started; like the real kit, it fails while Fabric is
     * not up with it.
     */
    public static a_2 getInstance() {
        a_2 kit = c_2.getKit(a_2.class);
        if (kit == null) {
            throw new IllegalStateException("Crashlytics must be initialized by calling Fabric.with(Context) first");
        }
        return kit;
    }

    /**
     * Crashlytics.setString: a key attached to the reports that follow.
     */
    public static void a(String key, String value) {
        getInstance().keys.put(key, value);
    }

    /**
     * Crashlytics.logException: records a non-fatal exception.
     */
    public static void a(Throwable throwable) {
        getInstance().loggedExceptions.add(throwable);
    }

    /**
     * The Answers kit that comes with Crashlytics.
     */
    public b_2 getAnswers() {
        return answers;
    }

    public List<Throwable> getLoggedExceptions() {
        return loggedExceptions;
    }
}

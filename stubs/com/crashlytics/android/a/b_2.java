// Stand-in for Answers (com.crashlytics.android.answers.Answers), which is not served: records the
// events it is given and sends nothing.
package com.crashlytics.android.a;

import com.crashlytics.android.a_2;

import java.util.ArrayList;
import java.util.List;

import c.a.a.a.c_2;

public class b_2 {

    private final List<d_2> events = new ArrayList<>();

    /**
     * Answers.getInstance: the Answers kit that came with Crashlytics, or null while Fabric is not
     * up with it.
     */
    public static b_2 c() {
        a_2 crashlytics = c_2.getKit(a_2.class);
        return crashlytics == null ? null : crashlytics.getAnswers();
    }

    /**
     * Logs an event; the callers' typed log methods (custom, login, share, ...) all come here.
     */
    public void a(d_2 event) {
        events.add(event);
    }

    public List<d_2> getEvents() {
        return events;
    }
}

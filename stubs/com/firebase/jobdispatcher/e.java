// Stand-in for FirebaseJobDispatcher (com.firebase.jobdispatcher), which is not served: it keeps the
// jobs scheduled with it and runs one the way the dispatcher's driver does, by creating its job
// service and starting it with the job's parameters.
package com.firebase.jobdispatcher;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class e {

    private final Context context;
    private final List<n> scheduled = new ArrayList<>();

    public e(Context context) {
        this.context = context;
    }

    /**
     * newJobBuilder.
     */
    public n.a_2 b() {
        return new n.a_2();
    }

    /**
     * schedule: keeps the job, replacing a job of the same tag when the new one asks to; returns
     * 0, the dispatcher's success code.
     */
    public int a(n job) {
        n current = find(job.tag);
        if (current != null) {
            if (!job.replaceCurrent) {
                return 0;
            }
            scheduled.remove(current);
        }
        scheduled.add(job);
        return 0;
    }

    /**
     * cancelAll: drops every scheduled job; returns 0, the dispatcher's success code.
     */
    public int a() {
        scheduled.clear();
        return 0;
    }

    /**
     * Stand-in only: runs the scheduled job with this tag as the dispatcher would: creates its
     * service, starts it with parameters carrying the job's extras, and returns those
     * parameters, which tell whether the service has finished the job. A job that is not
     * recurring is dropped once started.
     */
    public r run(String tag) {
        n job = find(tag);
        if (job == null) {
            throw new IllegalArgumentException("No job scheduled with tag " + tag);
        }
        if (!job.recurring) {
            scheduled.remove(job);
        }
        s service;
        try {
            service = job.service.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException("Cannot create job service " + job.service.getName(), ex);
        }
        service.attach(context);
        // Only onCreate runs; unlike on a device, onDestroy never follows.
        service.onCreate();
        r params = new r(job.extras);
        // onStartJob runs at once on the calling thread, not when the trigger and constraints
        // allow.
        if (!service.a(params)) {
            // False means the service did all its work in onStartJob.
            params.finish();
        }
        return params;
    }

    private n find(String tag) {
        for (n job : scheduled) {
            if (job.tag.equals(tag)) {
                return job;
            }
        }
        return null;
    }
}

// Stand-in for JobParameters (com.firebase.jobdispatcher), which is not served: what a job service
// is started with, and whether it has finished the job.
package com.firebase.jobdispatcher;

import android.os.Bundle;

public class r {

    private final String tag;
    private final Bundle extras;
    private boolean finished;
    private boolean needsReschedule;

    r(String tag, Bundle extras) {
        this.tag = tag;
        this.extras = extras;
    }

    /**
     * getExtras.
     */
    public Bundle b() {
        return extras;
    }

    void finish(boolean needsReschedule) {
        this.finished = true;
        this.needsReschedule = needsReschedule;
    }

    public boolean isFinished() {
        return finished;
    }
}

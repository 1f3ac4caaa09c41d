// Stand-in for JobParameters (com.firebase.jobdispatcher), which is not served: what a job service
// is started with, and whether it has finished the job.
package com.firebase.jobdispatcher;

import android.os.Bundle;

public class r {

    private final Bundle extras;
    private boolean finished;

    r(Bundle extras) {
        this.extras = extras;
    }

    /**
     * getExtras.
     */
    public Bundle b() {
        return extras;
    }

    void finish() {
        this.finished = true;
    }

    public boolean isFinished() {
        return finished;
    }
}

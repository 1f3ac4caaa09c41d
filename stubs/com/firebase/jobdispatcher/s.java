// Stand-in for JobService (com.firebase.jobdispatcher), which is not served: a service the
// dispatcher starts with a job's parameters and that reports when the job is finished.
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public abstract class s extends Service {

    /**
     * onStartJob: true while work goes on after it returns, until jobFinished is called.
     */
    public abstract boolean a(r params);

    /**
     * onStopJob: true to have the job retried.
     */
    public abstract boolean b(r params);

    /**
     * jobFinished.
     */
    public final void b(r params, boolean needsReschedule) {
        // Ignores needsReschedule, which the dispatcher honors by retrying the job.
        params.finish();
    }

    void attach(Context context) {
        attachBaseContext(context);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

// Stand-in for Trigger (com.firebase.jobdispatcher), which is not served: a job's execution window,
// in seconds from now. The window is checked as the dispatcher checks it, but not kept: jobs here
// run only when the stand-in is asked to run them.
package com.firebase.jobdispatcher;

public class y {

    private y() {
    }

    /**
     * Trigger.executionWindow.
     */
    public static y a(int windowStart, int windowEnd) {
        if (windowStart < 0 || windowEnd < windowStart) {
            throw new IllegalArgumentException("Bad execution window " + windowStart + ".." + windowEnd);
        }
        return new y();
    }
}

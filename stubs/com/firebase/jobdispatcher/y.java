// Stand-in for Trigger (com.firebase.jobdispatcher), which is not served: the window, in seconds from
// now, in which a job is to run.
package com.firebase.jobdispatcher;

public class y {

    private final int windowStart;
    private final int windowEnd;

    private y(int windowStart, int windowEnd) {
        this.windowStart = windowStart;
        this.windowEnd = windowEnd;
    }

    /**
     * Trigger.executionWindow.
     */
    public static y a(int windowStart, int windowEnd) {
        if (windowStart < 0 || windowEnd < windowStart) {
            throw new IllegalArgumentException("Bad execution window " + windowStart + ".." + windowEnd);
        }
        return new y(windowStart, windowEnd);
    }
}

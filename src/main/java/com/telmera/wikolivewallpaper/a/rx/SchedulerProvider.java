/*
 * Supplies the scheduler on which use case results are delivered.
 */
package com.telmera.wikolivewallpaper.a.rx;

import io.reactivex.Scheduler;

public interface SchedulerProvider {
    Scheduler getScheduler();
}

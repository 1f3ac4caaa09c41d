/*
 * Delivers results on the Android main thread, so observers can touch views directly.
 */
package com.telmera.wikolivewallpaper.a.rx;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class SchedulerProviderImpl implements SchedulerProvider {

    SchedulerProviderImpl() {}

    @Override
    public Scheduler getScheduler() {
        return AndroidSchedulers.mainThread();
    }
}

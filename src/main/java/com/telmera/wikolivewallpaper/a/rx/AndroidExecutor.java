/*
 * Runs submitted tasks on a thread pool whose threads get numbered names, and serves as the
 * background executor behind the TaskExecutor contract.
 */
package com.telmera.wikolivewallpaper.a.rx;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AndroidExecutor implements TaskExecutor {
    private final ThreadPoolExecutor executor;


    AndroidExecutor() {
        // Three core threads; tasks arriving while all of them are busy wait in the unbounded
        // queue.
        executor = new ThreadPoolExecutor(3, 5,
                10, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(),
                new NamedThreadFactory());
    }

    @Override
    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    private static class NamedThreadFactory implements ThreadFactory {
        private int threadCount = 0;

        @Override
        public Thread newThread(Runnable runnable) {
            // Post-increment names the first thread android_0, the next android_1, and so on.
            return new Thread(runnable, "android_" + threadCount++);
        }
    }
}

/*
 * Checks SingleUseCase's threading and disposal under Robolectric. The use case emits the name of
 * its thread and then the parameter, and the latch opens once emission has run. The subscriber
 * tags every value with whether it arrived on the main looper. Values reach the subscriber only
 * when the test idles the main looper, so each test can look at the state between emitting and
 * delivering.
 */
package com.telmera.wikolivewallpaper.a.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telmera.wikolivewallpaper.a.rx.AndroidExecutorFactory;
import com.telmera.wikolivewallpaper.a.rx.SchedulerImplFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

@RunWith(RobolectricTestRunner.class)
public class SingleUseCaseTest {

    private final List<String> delivered = new CopyOnWriteArrayList<>();
    private final CountDownLatch emitted = new CountDownLatch(1);

    /**
     * Emits the name of the thread it runs on, then the parameter.
     */
    private final SingleUseCase<String, String> useCase = new SingleUseCase<String, String>(
            AndroidExecutorFactory.create().get(), SchedulerImplFactory.create().get()) {
        @Override
        public Observable<String> createObservable(String param) {
            return Observable.create(emitter -> {
                // This runs on the executor's thread, so the first value records where the work
                // was done.
                emitter.onNext(Thread.currentThread().getName());
                emitter.onNext(param);
                emitter.onComplete();
                emitted.countDown();
            });
        }
    };

    private final Subscriber<String> subscriber = new Subscriber<String>() {
        @Override
        public void onNext(String value) {
            delivered.add(value + (Looper.myLooper() == Looper.getMainLooper() ? " on main" : " elsewhere"));
        }
    };

    @Test
    public void executeWorksOnTheExecutorAndDeliversOnTheMainLooper() throws InterruptedException {
        useCase.execute(subscriber, "wallpaper");
        assertTrue(emitted.await(5, TimeUnit.SECONDS));
        // Emission has finished, yet nothing has arrived: the values wait as queued work on the
        // main looper until it is idled.
        assertTrue(delivered.isEmpty());

        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, delivered.size());
        // A name of the form android_ followed by digits shows the work ran on the executor's
        // thread, while the "on main" suffix shows it was delivered on the main looper.
        assertTrue(delivered.get(0), delivered.get(0).matches("android_\\d+ on main"));
        assertEquals("wallpaper on main", delivered.get(1));
    }

    @Test
    public void disposeStopsDelivery() throws InterruptedException {
        useCase.execute(subscriber, "wallpaper");
        assertTrue(emitted.await(5, TimeUnit.SECONDS));

        // Disposing after emission but before idling drops the values still queued. The subscriber
        // then receives none and itself reports disposed.
        useCase.dispose();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(delivered.isEmpty());
        assertTrue(subscriber.isDisposed());
    }
}

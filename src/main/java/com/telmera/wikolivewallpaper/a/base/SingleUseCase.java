package com.telmera.wikolivewallpaper.a.base;

import com.telmera.wikolivewallpaper.a.rx.SchedulerProvider;
import com.telmera.wikolivewallpaper.a.rx.TaskExecutor;

import dagger.internal.Preconditions;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Abstract class for a Interactor in this case representing a single use case.
 */
public abstract class SingleUseCase<T, P>  {

    private final TaskExecutor executor;
    private final SchedulerProvider scheduler;
    /**
     * Collects every subscription made by execute so that dispose() can cancel them together.
     */
    private CompositeDisposable disposables;

    public SingleUseCase(TaskExecutor executor, SchedulerProvider schedulerProvider) {
        this.executor = executor;
        this.scheduler = schedulerProvider;
        this.disposables = new CompositeDisposable();
    }

    /**
     * Builds an {@link Observable} which will be used when executing the current {@link SingleUseCase}.
     */
    public abstract Observable<T> createObservable(P param);

    /**
     * Dispose from current {@link CompositeDisposable}.
     */
    public void dispose() {
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    /**
     * Executes the current use case.
     *
     * @param useCaseSubscriber The subscriber for the current use case.
     *
     */
    public void execute(Subscriber<T> useCaseSubscriber, P param) {
        // Throws NullPointerException right away for a null subscriber, before any work is
        // scheduled.
        Preconditions.checkNotNull(useCaseSubscriber);
        // Work runs on the injected executor and results come back on the provider's scheduler, by
        // default the main thread.
        final Observable<T> observable = this.createObservable(param)
                .subscribeOn(Schedulers.from(executor))
                .observeOn(scheduler.getScheduler());
        // Registers the subscription so that dispose() cancels it; subscribeWith returns the same
        // subscriber.
        this.disposables.add(observable.subscribeWith(useCaseSubscriber));
    }
}

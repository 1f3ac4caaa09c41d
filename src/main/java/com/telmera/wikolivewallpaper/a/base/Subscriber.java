/*
 * Observer with empty callbacks, so subclasses override only the events they need and the rest are
 * ignored.
 */
package com.telmera.wikolivewallpaper.a.base;

import io.reactivex.observers.DisposableObserver;

public class Subscriber<T> extends DisposableObserver<T> {

    @Override public void onComplete() {

    }

    @Override public void onError(Throwable e) {

    }

    @Override public void onNext(T t) {

    }
}

/*
 * Builds VideoFrameBitmapLoader instances, which need no data source, only a TaskExecutor and a
 * SchedulerProvider. get goes through createInstance to the static create, which reads each stored
 * provider once and calls the package-private constructor, so each get yields a new loader.
 * newInstance takes the two values directly for callers that already hold them.
 */
package com.telmera.wikolivewallpaper.wpvideoediting.domain;

import com.telmera.wikolivewallpaper.a.rx.SchedulerProvider;
import com.telmera.wikolivewallpaper.a.rx.TaskExecutor;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class VideoFrameBitmapLoaderFactory implements Factory<VideoFrameBitmapLoader> {
  private Provider<TaskExecutor> subscribeSchedulerProvider;

  private Provider<SchedulerProvider> observeSchedulerProvider;

  public VideoFrameBitmapLoaderFactory(Provider<TaskExecutor> subscribeSchedulerProvider,
      Provider<SchedulerProvider> observeSchedulerProvider) {
    this.subscribeSchedulerProvider = subscribeSchedulerProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
  }

  @Override
  public VideoFrameBitmapLoader get() {
    return createInstance();
  }

  public static VideoFrameBitmapLoader newInstance(
      TaskExecutor taskExecutor, SchedulerProvider schedulerProvider) {
    return new VideoFrameBitmapLoader(taskExecutor, schedulerProvider);
  }

  public static VideoFrameBitmapLoader create(
      Provider<TaskExecutor> subscribeSchedulerProvider,
      Provider<SchedulerProvider> observeSchedulerProvider) {
      // The TaskExecutor comes first and the SchedulerProvider second, matching the constructor's
      // parameter order.
      return new VideoFrameBitmapLoader(
        subscribeSchedulerProvider.get(),
        observeSchedulerProvider.get()
      );
  }

  public VideoFrameBitmapLoader createInstance() {
    return create(subscribeSchedulerProvider, observeSchedulerProvider);
  }
}

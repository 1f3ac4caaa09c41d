/*
 * Supplies VideoUriFrameMapper instances for injection. get calls createInstance, which passes the
 * three stored providers to the static create. create takes one value from each provider and calls
 * the package-private constructor with the cursor source first, then the executor and scheduler
 * provider. Every get builds a new mapper, and newInstance does the same construction from ready
 * values without consulting providers.
 */
package com.telmera.wikolivewallpaper.wpvideoediting.domain;

import com.telmera.wikolivewallpaper.a.rx.SchedulerProvider;
import com.telmera.wikolivewallpaper.a.rx.TaskExecutor;
import com.telmera.wikolivewallpaper.wpvideoediting.repository.CursorSelectionSource;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class VideoUriFrameMapperFactory implements Factory<VideoUriFrameMapper> {
  private Provider<CursorSelectionSource> mapperProvider;

  private Provider<TaskExecutor> subscribeSchedulerProvider;

  private Provider<SchedulerProvider> observeSchedulerProvider;

  public VideoUriFrameMapperFactory(Provider<CursorSelectionSource> mapperProvider,
      Provider<TaskExecutor> subscribeSchedulerProvider,
      Provider<SchedulerProvider> observeSchedulerProvider) {
    this.mapperProvider = mapperProvider;
    this.subscribeSchedulerProvider = subscribeSchedulerProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
  }

  @Override
  public VideoUriFrameMapper get() {
    // get goes through createInstance and caches nothing, so two get calls never return the same
    // mapper object.
    return createInstance();
  }

  public static VideoUriFrameMapper newInstance(
      CursorSelectionSource mapper,
      TaskExecutor taskExecutor,
      SchedulerProvider schedulerProvider) {
    return new VideoUriFrameMapper(mapper, taskExecutor, schedulerProvider);
  }

  public static VideoUriFrameMapper create(
      Provider<CursorSelectionSource> mapperProvider,
      Provider<TaskExecutor> subscribeSchedulerProvider,
      Provider<SchedulerProvider> observeSchedulerProvider) {
      return new VideoUriFrameMapper(
        mapperProvider.get(),
        subscribeSchedulerProvider.get(),
        observeSchedulerProvider.get()
      );
  }

  public VideoUriFrameMapper createInstance() {
    return create(mapperProvider, subscribeSchedulerProvider, observeSchedulerProvider);
  }
}

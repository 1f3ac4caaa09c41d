/*
 * Creates VideoSelectionTransformLoader instances from an EditingGateway provider and the executor
 * and scheduler providers. get runs createInstance, which forwards the stored providers to the
 * static create. create calls get on each provider once and passes the results to the
 * package-private constructor, so each get returns a new loader. newInstance builds one from
 * values already at hand, skipping the providers.
 */
package com.telmera.wikolivewallpaper.wpvideoediting.domain;

import com.telmera.wikolivewallpaper.a.rx.SchedulerProvider;
import com.telmera.wikolivewallpaper.a.rx.TaskExecutor;
import com.telmera.wikolivewallpaper.wpvideoediting.repository.EditingGateway;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class VideoSelectionTransformLoaderFactory implements Factory<VideoSelectionTransformLoader> {
  private Provider<EditingGateway> transformerProvider;

  private Provider<TaskExecutor> subscribeSchedulerProvider;

  private Provider<SchedulerProvider> observeSchedulerProvider;

  public VideoSelectionTransformLoaderFactory(Provider<EditingGateway> transformerProvider,
      Provider<TaskExecutor> subscribeSchedulerProvider,
      Provider<SchedulerProvider> observeSchedulerProvider) {
    this.transformerProvider = transformerProvider;
    this.subscribeSchedulerProvider = subscribeSchedulerProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
  }

  @Override
  public VideoSelectionTransformLoader get() {
    return createInstance();
  }

  public static VideoSelectionTransformLoader newInstance(
      EditingGateway transformer,
      TaskExecutor taskExecutor,
      SchedulerProvider schedulerProvider) {
    return new VideoSelectionTransformLoader(transformer, taskExecutor, schedulerProvider);
  }

  public static VideoSelectionTransformLoader create(
      Provider<EditingGateway> transformerProvider,
      Provider<TaskExecutor> subscribeSchedulerProvider,
      Provider<SchedulerProvider> observeSchedulerProvider) {
      // Arguments follow the constructor order: gateway, then TaskExecutor, then
      // SchedulerProvider. The two scheduler-related providers have different types, so swapping
      // them would not compile.
      return new VideoSelectionTransformLoader(
        transformerProvider.get(),
        subscribeSchedulerProvider.get(),
        observeSchedulerProvider.get()
      );
  }

  public VideoSelectionTransformLoader createInstance() {
    return create(transformerProvider, subscribeSchedulerProvider, observeSchedulerProvider);
  }
}

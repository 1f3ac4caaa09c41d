/*
 * Builds UriVideoFrameLoader instances from three injected providers. get delegates to
 * createInstance, which passes the stored providers to the static create. create pulls one value
 * from each provider and calls the loader's package-private constructor, while newInstance does
 * the same from ready values without touching any provider. Every get call builds a new loader, so
 * whether the source, executor or scheduler provider is shared depends on what those providers
 * return.
 */
package com.telmera.wikolivewallpaper.wpvideoediting.domain;

import com.telmera.wikolivewallpaper.a.rx.SchedulerProvider;
import com.telmera.wikolivewallpaper.a.rx.TaskExecutor;
import com.telmera.wikolivewallpaper.wpvideoediting.repository.UriSelectionSource;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UriVideoFrameLoaderFactory implements Factory<UriVideoFrameLoader> {
  private Provider<UriSelectionSource> sourceProvider;

  /**
   * Supplies the TaskExecutor, which goes in as the loader's second constructor argument.
   */
  private Provider<TaskExecutor> subscribeSchedulerProvider;

  private Provider<SchedulerProvider> observeSchedulerProvider;

  public UriVideoFrameLoaderFactory(Provider<UriSelectionSource> sourceProvider,
      Provider<TaskExecutor> subscribeSchedulerProvider,
      Provider<SchedulerProvider> observeSchedulerProvider) {
    this.sourceProvider = sourceProvider;
    this.subscribeSchedulerProvider = subscribeSchedulerProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
  }

  @Override
  public UriVideoFrameLoader get() {
    return createInstance();
  }

  public static UriVideoFrameLoader newInstance(
      UriSelectionSource source,
      TaskExecutor taskExecutor,
      SchedulerProvider schedulerProvider) {
    return new UriVideoFrameLoader(source, taskExecutor, schedulerProvider);
  }

  public static UriVideoFrameLoader create(
      Provider<UriSelectionSource> sourceProvider,
      Provider<TaskExecutor> subscribeSchedulerProvider,
      Provider<SchedulerProvider> observeSchedulerProvider) {
      return new UriVideoFrameLoader(
        sourceProvider.get(),
        subscribeSchedulerProvider.get(),
        observeSchedulerProvider.get()
      );
  }

  public UriVideoFrameLoader createInstance() {
    return create(sourceProvider, subscribeSchedulerProvider, observeSchedulerProvider);
  }
}

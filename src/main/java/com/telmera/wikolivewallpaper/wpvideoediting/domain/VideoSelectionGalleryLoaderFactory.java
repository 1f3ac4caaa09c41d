/*
 * Produces VideoSelectionGalleryLoader instances for injection. get delegates to createInstance,
 * which gives the stored providers to the static create. create asks each provider once for its
 * value and calls the package-private constructor with the processor first, then the executor and
 * scheduler provider. Each get therefore builds a new loader, and newInstance offers the same
 * construction from plain values without any provider.
 */
package com.telmera.wikolivewallpaper.wpvideoediting.domain;

import com.telmera.wikolivewallpaper.a.rx.SchedulerProvider;
import com.telmera.wikolivewallpaper.a.rx.TaskExecutor;
import com.telmera.wikolivewallpaper.wpvideoediting.repository.SelectionProcessor;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class VideoSelectionGalleryLoaderFactory implements Factory<VideoSelectionGalleryLoader> {
  /**
   * This provider is read afresh on every get, so the processor a loader receives depends on
   * whether it returns one shared object or a new one.
   */
  private Provider<SelectionProcessor> selectorProvider;

  private Provider<TaskExecutor> subscribeSchedulerProvider;

  private Provider<SchedulerProvider> observeSchedulerProvider;

  public VideoSelectionGalleryLoaderFactory(Provider<SelectionProcessor> selectorProvider,
      Provider<TaskExecutor> subscribeSchedulerProvider,
      Provider<SchedulerProvider> observeSchedulerProvider) {
    this.selectorProvider = selectorProvider;
    this.subscribeSchedulerProvider = subscribeSchedulerProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
  }

  @Override
  public VideoSelectionGalleryLoader get() {
    return createInstance();
  }

  public static VideoSelectionGalleryLoader newInstance(
      SelectionProcessor selector,
      TaskExecutor taskExecutor,
      SchedulerProvider schedulerProvider) {
    return new VideoSelectionGalleryLoader(selector, taskExecutor, schedulerProvider);
  }

  public static VideoSelectionGalleryLoader create(
      Provider<SelectionProcessor> selectorProvider,
      Provider<TaskExecutor> subscribeSchedulerProvider,
      Provider<SchedulerProvider> observeSchedulerProvider) {
      return new VideoSelectionGalleryLoader(
        selectorProvider.get(),
        subscribeSchedulerProvider.get(),
        observeSchedulerProvider.get()
      );
  }

  public VideoSelectionGalleryLoader createInstance() {
    return create(selectorProvider, subscribeSchedulerProvider, observeSchedulerProvider);
  }
}

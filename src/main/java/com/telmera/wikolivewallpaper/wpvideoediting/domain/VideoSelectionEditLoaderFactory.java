/*
 * Creates VideoSelectionEditLoader objects from a SelectionStore provider plus the executor and
 * scheduler providers. get calls createInstance, which hands the three stored providers to the
 * static create. create calls get on each provider once and passes the results in constructor
 * order: store, executor, scheduler provider. Because create uses new every time, repeated get
 * calls return distinct loaders, while newInstance skips the providers for callers holding ready
 * values.
 */
package com.telmera.wikolivewallpaper.wpvideoediting.domain;

import com.telmera.wikolivewallpaper.a.rx.SchedulerProvider;
import com.telmera.wikolivewallpaper.a.rx.TaskExecutor;
import com.telmera.wikolivewallpaper.wpvideoediting.repository.SelectionStore;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class VideoSelectionEditLoaderFactory implements Factory<VideoSelectionEditLoader> {
  private Provider<SelectionStore> editorProvider;

  private Provider<TaskExecutor> subscribeSchedulerProvider;

  private Provider<SchedulerProvider> observeSchedulerProvider;

  public VideoSelectionEditLoaderFactory(Provider<SelectionStore> editorProvider,
      Provider<TaskExecutor> subscribeSchedulerProvider,
      Provider<SchedulerProvider> observeSchedulerProvider) {
    // These fields are set only here and read on each createInstance call, so a provider that
    // returns fresh objects gives each loader its own.
    this.editorProvider = editorProvider;
    this.subscribeSchedulerProvider = subscribeSchedulerProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
  }

  @Override
  public VideoSelectionEditLoader get() {
    return createInstance();
  }

  public static VideoSelectionEditLoader newInstance(
      SelectionStore editor,
      TaskExecutor taskExecutor,
      SchedulerProvider schedulerProvider) {
    return new VideoSelectionEditLoader(editor, taskExecutor, schedulerProvider);
  }

  public static VideoSelectionEditLoader create(
      Provider<SelectionStore> editorProvider,
      Provider<TaskExecutor> subscribeSchedulerProvider,
      Provider<SchedulerProvider> observeSchedulerProvider) {
      return new VideoSelectionEditLoader(
        editorProvider.get(),
        subscribeSchedulerProvider.get(),
        observeSchedulerProvider.get()
      );
  }

  public VideoSelectionEditLoader createInstance() {
    return create(editorProvider, subscribeSchedulerProvider, observeSchedulerProvider);
  }
}

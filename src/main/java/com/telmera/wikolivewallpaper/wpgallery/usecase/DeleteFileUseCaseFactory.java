/*
 * Dagger factory for DeleteFileUseCase, taking a WallpaperHolder provider plus executor and
 * scheduler providers. get calls createInstance, then createFromProviders, so each get fetches a
 * value from every provider and returns a new use case. Whether instances share one holder depends
 * on how that provider is scoped.
 */
package com.telmera.wikolivewallpaper.wpgallery.usecase;

import com.telmera.wikolivewallpaper.a.rx.SchedulerProvider;
import com.telmera.wikolivewallpaper.a.rx.TaskExecutor;
import com.telmera.wikolivewallpaper.data.WallpaperHolder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteFileUseCaseFactory implements Factory<DeleteFileUseCase> {
  private Provider<WallpaperHolder> fileStorageProvider;

  private Provider<TaskExecutor> threadExecutorProvider;

  private Provider<SchedulerProvider> postExecutionThreadProvider;

  public DeleteFileUseCaseFactory(Provider<WallpaperHolder> fileStorageProvider,
      Provider<TaskExecutor> threadExecutorProvider,
      Provider<SchedulerProvider> postExecutionThreadProvider) {
    this.fileStorageProvider = fileStorageProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  public DeleteFileUseCase createInstance() {
    // Shares the static construction path with injected callers.
    return createFromProviders(fileStorageProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Builds from supplied dependencies without touching any provider.
   */
  public static DeleteFileUseCase newInstance(final WallpaperHolder fileStorage,
      final TaskExecutor threadExecutor, final SchedulerProvider postExecutionThread) {
    return new DeleteFileUseCase(fileStorage, threadExecutor, postExecutionThread);
  }

  public static DeleteFileUseCase createFromProviders(
      final Provider<WallpaperHolder> fileStorageProvider,
      final Provider<TaskExecutor> threadExecutorProvider,
      final Provider<SchedulerProvider> postExecutionThreadProvider) {
    // Order matches the constructor: holder, executor, scheduler provider.
    return new DeleteFileUseCase(fileStorageProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  @Override
  public DeleteFileUseCase get() {
    return createInstance();
  }
}

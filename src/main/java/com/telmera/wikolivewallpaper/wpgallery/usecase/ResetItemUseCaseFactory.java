/*
 * Dagger factory for ResetItemUseCase. get calls createInstance, which calls createFromProviders,
 * so each get pulls one value from each of the three providers and constructs a new use case.
 * Whether those values are shared depends on the providers' scopes.
 */
package com.telmera.wikolivewallpaper.wpgallery.usecase;

import com.telmera.wikolivewallpaper.a.rx.SchedulerProvider;
import com.telmera.wikolivewallpaper.a.rx.TaskExecutor;
import com.telmera.wikolivewallpaper.wpgallery.model.WallpaperRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResetItemUseCaseFactory implements Factory<ResetItemUseCase> {
  private Provider<WallpaperRepository> itemRepositoryProvider;

  private Provider<TaskExecutor> threadExecutorProvider;

  private Provider<SchedulerProvider> postExecutionThreadProvider;

  public ResetItemUseCaseFactory(Provider<WallpaperRepository> itemRepositoryProvider,
      Provider<TaskExecutor> threadExecutorProvider,
      Provider<SchedulerProvider> postExecutionThreadProvider) {
    this.itemRepositoryProvider = itemRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  public ResetItemUseCase createInstance() {
    // Uses the same static path as other provider-based callers.
    return createFromProviders(itemRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Direct construction from ready dependencies; no provider is queried.
   */
  public static ResetItemUseCase newInstance(final WallpaperRepository itemRepository,
      final TaskExecutor threadExecutor, final SchedulerProvider postExecutionThread) {
    return new ResetItemUseCase(itemRepository, threadExecutor, postExecutionThread);
  }

  public static ResetItemUseCase createFromProviders(
      final Provider<WallpaperRepository> itemRepositoryProvider,
      final Provider<TaskExecutor> threadExecutorProvider,
      final Provider<SchedulerProvider> postExecutionThreadProvider) {
    // Providers are read in constructor order: repository, executor, scheduler provider.
    return new ResetItemUseCase(itemRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  @Override
  public ResetItemUseCase get() {
    return createInstance();
  }
}

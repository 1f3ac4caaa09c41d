/*
 * Dagger factory for ClearItemUseCase. get calls createInstance, which calls createFromProviders,
 * so every get pulls a fresh value from each of the three providers and constructs a new use case.
 * Whether those values are shared depends on the providers' scopes.
 */
package com.telmera.wikolivewallpaper.wpgallery.usecase;

import com.telmera.wikolivewallpaper.a.rx.SchedulerProvider;
import com.telmera.wikolivewallpaper.a.rx.TaskExecutor;
import com.telmera.wikolivewallpaper.wpgallery.model.WallpaperRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClearItemUseCaseFactory implements Factory<ClearItemUseCase> {
  private Provider<WallpaperRepository> itemRepositoryProvider;

  private Provider<TaskExecutor> threadExecutorProvider;

  private Provider<SchedulerProvider> postExecutionThreadProvider;

  public ClearItemUseCaseFactory(Provider<WallpaperRepository> itemRepositoryProvider,
      Provider<TaskExecutor> threadExecutorProvider,
      Provider<SchedulerProvider> postExecutionThreadProvider) {
    this.itemRepositoryProvider = itemRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  public ClearItemUseCase createInstance() {
    // Routes through the static method so both creation paths stay identical.
    return createFromProviders(itemRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Direct construction from ready dependencies, bypassing the providers entirely.
   */
  public static ClearItemUseCase newInstance(final WallpaperRepository itemRepository,
      final TaskExecutor threadExecutor, final SchedulerProvider postExecutionThread) {
    return new ClearItemUseCase(itemRepository, threadExecutor, postExecutionThread);
  }

  public static ClearItemUseCase createFromProviders(
      final Provider<WallpaperRepository> itemRepositoryProvider,
      final Provider<TaskExecutor> threadExecutorProvider,
      final Provider<SchedulerProvider> postExecutionThreadProvider) {
    // Providers are queried in constructor order: repository, executor, scheduler provider.
    return new ClearItemUseCase(itemRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  @Override
  public ClearItemUseCase get() {
    return createInstance();
  }
}

/*
 * Dagger factory for GalleryListUseCase. get delegates to createInstance, which calls
 * createFromProviders, so every get obtains a value from each of the three providers and returns a
 * new use case. Whether use cases share one list source depends on that provider's scope.
 */
package com.telmera.wikolivewallpaper.wpgallery.usecase;

import com.telmera.wikolivewallpaper.a.rx.SchedulerProvider;
import com.telmera.wikolivewallpaper.a.rx.TaskExecutor;
import com.telmera.wikolivewallpaper.wpgallery.model.WallpaperListSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GalleryListUseCaseFactory implements Factory<GalleryListUseCase> {
  private Provider<WallpaperListSource> galleryListRepositoryProvider;

  private Provider<TaskExecutor> threadExecutorProvider;

  private Provider<SchedulerProvider> postExecutionThreadProvider;

  public GalleryListUseCaseFactory(Provider<WallpaperListSource> galleryListRepositoryProvider,
      Provider<TaskExecutor> threadExecutorProvider,
      Provider<SchedulerProvider> postExecutionThreadProvider) {
    this.galleryListRepositoryProvider = galleryListRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  public GalleryListUseCase createInstance() {
    // Keeps provider-based construction on the same static path used by other callers.
    return createFromProviders(galleryListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * For callers already holding the list source, executor and scheduler provider; no provider is
   * consulted.
   */
  public static GalleryListUseCase newInstance(
      final WallpaperListSource galleryListRepository, final TaskExecutor threadExecutor,
      final SchedulerProvider postExecutionThread) {
    return new GalleryListUseCase(galleryListRepository, threadExecutor, postExecutionThread);
  }

  public static GalleryListUseCase createFromProviders(
      final Provider<WallpaperListSource> galleryListRepositoryProvider,
      final Provider<TaskExecutor> threadExecutorProvider,
      final Provider<SchedulerProvider> postExecutionThreadProvider) {
    // Values are taken in constructor order: list source, executor, scheduler provider.
    return new GalleryListUseCase(galleryListRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  @Override
  public GalleryListUseCase get() {
    return createInstance();
  }
}

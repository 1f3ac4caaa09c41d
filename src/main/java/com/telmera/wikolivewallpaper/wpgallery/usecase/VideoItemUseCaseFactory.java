/*
 * Dagger factory for VideoItemUseCase, taking an EditingGateway provider plus executor and
 * scheduler providers. get calls createInstance, which calls createFromProviders, so every get
 * pulls one value from each provider and returns a new use case. Whether use cases share one
 * gateway depends on that provider's scope.
 */
package com.telmera.wikolivewallpaper.wpgallery.usecase;

import com.telmera.wikolivewallpaper.a.rx.SchedulerProvider;
import com.telmera.wikolivewallpaper.a.rx.TaskExecutor;
import com.telmera.wikolivewallpaper.wpvideoediting.repository.EditingGateway;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoItemUseCaseFactory implements Factory<VideoItemUseCase> {
  private Provider<EditingGateway> videoEditingRepositoryProvider;

  private Provider<TaskExecutor> threadExecutorProvider;

  private Provider<SchedulerProvider> postExecutionThreadProvider;

  public VideoItemUseCaseFactory(Provider<EditingGateway> videoEditingRepositoryProvider,
      Provider<TaskExecutor> threadExecutorProvider,
      Provider<SchedulerProvider> postExecutionThreadProvider) {
    this.videoEditingRepositoryProvider = videoEditingRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  public VideoItemUseCase createInstance() {
    // Shares the static construction path so injected and direct creation stay consistent.
    return createFromProviders(videoEditingRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Builds from supplied gateway, executor and scheduler provider without consulting any provider.
   */
  public static VideoItemUseCase newInstance(
      final EditingGateway videoEditingRepository, final TaskExecutor threadExecutor,
      final SchedulerProvider postExecutionThread) {
    return new VideoItemUseCase(videoEditingRepository, threadExecutor, postExecutionThread);
  }

  public static VideoItemUseCase createFromProviders(
      final Provider<EditingGateway> videoEditingRepositoryProvider,
      final Provider<TaskExecutor> threadExecutorProvider,
      final Provider<SchedulerProvider> postExecutionThreadProvider) {
    // Providers are read in constructor order: gateway, executor, scheduler provider.
    return new VideoItemUseCase(videoEditingRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  @Override
  public VideoItemUseCase get() {
    return createInstance();
  }
}

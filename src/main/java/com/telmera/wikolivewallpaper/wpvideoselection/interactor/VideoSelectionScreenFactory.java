/*
 * Factory for VideoSelectionScreen. get forwards the three stored providers to the static create,
 * which pulls one presenter, one executor and one scheduler provider from them and builds a new
 * screen, so each get call yields a fresh instance. The screen's constructor is package-private,
 * which is why construction sits in this same-package class.
 */
package com.telmera.wikolivewallpaper.wpvideoselection.interactor;

import com.telmera.wikolivewallpaper.a.rx.SchedulerProvider;
import com.telmera.wikolivewallpaper.a.rx.TaskExecutor;
import com.telmera.wikolivewallpaper.wpvideoselection.datasource.VideoSelectionPresenter;

public final class VideoSelectionScreenFactory implements dagger.internal.Factory<VideoSelectionScreen> {
  private javax.inject.Provider<VideoSelectionPresenter> videoSourceProvider;
  private javax.inject.Provider<TaskExecutor> executorProvider;
  private javax.inject.Provider<SchedulerProvider> schedulerProvider;

  public VideoSelectionScreenFactory(javax.inject.Provider<VideoSelectionPresenter> videoSourceProvider,
      javax.inject.Provider<TaskExecutor> executorProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider) {
    this.videoSourceProvider = videoSourceProvider;
    this.executorProvider = executorProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public VideoSelectionScreen get() {
    return create(videoSourceProvider, executorProvider, schedulerProvider);
  }

  public static VideoSelectionScreen create(javax.inject.Provider<VideoSelectionPresenter> videoSourceProvider, javax.inject.Provider<TaskExecutor> executorProvider, javax.inject.Provider<SchedulerProvider> schedulerProvider) {
    return new VideoSelectionScreen(videoSourceProvider.get(), executorProvider.get(), schedulerProvider.get());
  }

  /**
   * Skips the providers and wires objects the caller already holds. get goes through create
   * instead, so the two paths differ only in where the three dependencies come from.
   */
  public static VideoSelectionScreen newInstance(VideoSelectionPresenter videoSource, TaskExecutor executor, SchedulerProvider schedulerProvider) {
    return new VideoSelectionScreen(videoSource, executor, schedulerProvider);
  }
}

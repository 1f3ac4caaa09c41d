package com.telmera.wikolivewallpaper.wpvideoselection.interactor;

import com.telmera.wikolivewallpaper.a.rx.SchedulerProvider;
import com.telmera.wikolivewallpaper.a.rx.TaskExecutor;
import com.telmera.wikolivewallpaper.wpvideoselection.datasource.VideoSelectionPresenter;

/**
 * The instance method uses the three provider fields, while create and newInstance take their
 * inputs as arguments.
 */
public final class VideoSelectionScreenFactory implements b.a.b_2<VideoSelectionScreen> {
  private javax.a.a_2<VideoSelectionPresenter> videoSourceProvider;
  private javax.a.a_2<TaskExecutor> executorProvider;
  private javax.a.a_2<SchedulerProvider> schedulerProvider;

  public VideoSelectionScreen get() {
    return create(videoSourceProvider, executorProvider, schedulerProvider);
  }

  @Override
  public Object b() {
    return get();
  }

  /**
   * Resolves each provider once, in argument order, and builds a new use case on every call.
   */
  public static VideoSelectionScreen create(javax.a.a_2<VideoSelectionPresenter> videoSourceProvider, javax.a.a_2<TaskExecutor> executorProvider, javax.a.a_2<SchedulerProvider> schedulerProvider) {
    return new VideoSelectionScreen(videoSourceProvider.b(), executorProvider.b(), schedulerProvider.b());
  }

  public static VideoSelectionScreen newInstance(VideoSelectionPresenter videoSource, TaskExecutor executor, SchedulerProvider schedulerProvider) {
    return new VideoSelectionScreen(videoSource, executor, schedulerProvider);
  }
}

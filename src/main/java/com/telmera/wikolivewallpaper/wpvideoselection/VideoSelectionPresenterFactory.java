/*
 * Supplies a VideoSelectionPresenter by pulling a VideoSelectionPresenterImpl from its provider
 * and passing it through VideoSelectionModule.bindPresenter. The factory keeps no instance: each
 * get() asks the provider again. Any single-presenter guarantee therefore comes from wrapping this
 * factory, as the component does with DoubleCheck.
 */
package com.telmera.wikolivewallpaper.wpvideoselection;

import com.telmera.wikolivewallpaper.wpvideoselection.datasource.VideoSelectionPresenter;
import com.telmera.wikolivewallpaper.wpvideoselection.datasource.VideoSelectionPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class VideoSelectionPresenterFactory implements Factory<VideoSelectionPresenter> {
  private final VideoSelectionModule module;

  private final Provider<VideoSelectionPresenterImpl> presenterProvider;

  public VideoSelectionPresenterFactory(VideoSelectionModule module,
      Provider<VideoSelectionPresenterImpl> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static VideoSelectionPresenter providePresenter(VideoSelectionModule instance,
      VideoSelectionPresenterImpl presenter) {
    // A null from bindPresenter throws NullPointerException with this message instead of reaching
    // callers.
    return Preconditions.checkNotNull(instance.bindPresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static VideoSelectionPresenter providePresenter(VideoSelectionModule instance,
      Provider<VideoSelectionPresenterImpl> presenterProvider) {
    // The provider is resolved at call time, so separate calls may yield different presenters.
    return providePresenter(instance, presenterProvider.get());
  }

  public static VideoSelectionPresenterFactory create(VideoSelectionModule module,
      Provider<VideoSelectionPresenterImpl> presenterProvider) {
    return new VideoSelectionPresenterFactory(module, presenterProvider);
  }

  @Override
  public VideoSelectionPresenter get() {
    return providePresenter(module, presenterProvider);
  }
}

/*
 * Gives a UriSelectionSource by passing the provider's UriSelectionLoader through
 * VideoEditingModule.provideTimeline, which returns the same object. A null from the provider
 * fails the checkNotNull with NullPointerException.
 */
package com.telmera.wikolivewallpaper.wpvideoediting;

import com.telmera.wikolivewallpaper.wpvideoediting.repository.UriSelectionLoader;
import com.telmera.wikolivewallpaper.wpvideoediting.repository.UriSelectionSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TimelineFactory implements Factory<UriSelectionSource> {
  private final VideoEditingModule module;

  private final Provider<UriSelectionLoader> timelineProvider;

  public TimelineFactory(VideoEditingModule module,
      Provider<UriSelectionLoader> timelineProvider) {
    this.module = module;
    this.timelineProvider = timelineProvider;
  }

  @Override
  public UriSelectionSource get() {
    // This factory keeps nothing between calls; the component caches through the DoubleCheck
    // wrapper it puts around this factory.
    return Preconditions.checkNotNull(module.provideTimeline(timelineProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UriSelectionSource provideInstance(VideoEditingModule module,
      Provider<UriSelectionLoader> timelineProvider) {
    return proxyProvideTimeline(module, timelineProvider.get());
  }

  public static TimelineFactory create(VideoEditingModule module,
      Provider<UriSelectionLoader> timelineProvider) {
    // Only stores the two arguments; the provider is not called until get.
    return new TimelineFactory(module, timelineProvider);
  }

  /**
   * Proxies {@link VideoEditingModule#provideTimeline}.
   */
  public static UriSelectionSource proxyProvideTimeline(VideoEditingModule instance,
      UriSelectionLoader timeline) {
    // Static path taking a ready loader, so a caller that already has one skips the provider.
    return Preconditions.checkNotNull(instance.provideTimeline(timeline), "Cannot return null from a non-@Nullable @Provides method");
  }
}

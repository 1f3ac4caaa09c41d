/*
 * Produces a SelectionProcessor from the provider's EditingProcessor via
 * VideoEditingModule.provideTrackSource, which hands back the same object, so the null check trips
 * only on a null from the provider.
 */
package com.telmera.wikolivewallpaper.wpvideoediting;

import com.telmera.wikolivewallpaper.wpvideoediting.repository.EditingProcessor;
import com.telmera.wikolivewallpaper.wpvideoediting.repository.SelectionProcessor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TrackSourceFactory implements Factory<SelectionProcessor> {
  private final VideoEditingModule module;

  private final Provider<EditingProcessor> trackProvider;

  public TrackSourceFactory(VideoEditingModule module,
      Provider<EditingProcessor> trackProvider) {
    this.module = module;
    this.trackProvider = trackProvider;
  }

  @Override
  public SelectionProcessor get() {
    // The provider is called on each get; the component's DoubleCheck wrapper keeps the first
    // result.
    return Preconditions.checkNotNull(module.provideTrackSource(trackProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SelectionProcessor provideInstance(VideoEditingModule module,
      Provider<EditingProcessor> trackProvider) {
    // Same outcome as get, using a module and provider supplied by the caller instead of the held
    // fields.
    return proxyProvideTrackSource(module, trackProvider.get());
  }

  public static TrackSourceFactory create(VideoEditingModule module,
      Provider<EditingProcessor> trackProvider) {
    return new TrackSourceFactory(module, trackProvider);
  }

  /**
   * Proxies {@link VideoEditingModule#provideTrackSource}.
   */
  public static SelectionProcessor proxyProvideTrackSource(VideoEditingModule instance,
      EditingProcessor track) {
    // Reached from provideInstance; throws NullPointerException with the message if the module
    // returns null.
    return Preconditions.checkNotNull(instance.provideTrackSource(track), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies an EditingGateway by taking an EditingRepository from the provider and passing it
 * through VideoEditingModule.provideClipSource. That module method returns its argument, so the
 * result is the repository itself, and the null check fails only if the provider gives null.
 */
package com.telmera.wikolivewallpaper.wpvideoediting;

import com.telmera.wikolivewallpaper.wpvideoediting.repository.EditingGateway;
import com.telmera.wikolivewallpaper.wpvideoediting.repository.EditingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ClipSourceFactory implements Factory<EditingGateway> {
  private final VideoEditingModule module;

  private final Provider<EditingRepository> clipSourceProvider;

  public ClipSourceFactory(VideoEditingModule module,
      Provider<EditingRepository> clipSourceProvider) {
    this.module = module;
    this.clipSourceProvider = clipSourceProvider;
  }

  @Override
  public EditingGateway get() {
    // Calls the provider on every get and keeps nothing between calls; the component caches this
    // factory's result through DoubleCheck.
    return Preconditions.checkNotNull(module.provideClipSource(clipSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EditingGateway provideInstance(VideoEditingModule module,
      Provider<EditingRepository> clipSourceProvider) {
    // Static path with the same result as get, but it uses a module and provider passed in rather
    // than the held fields.
    return proxyProvideClipSource(module, clipSourceProvider.get());
  }

  public static ClipSourceFactory create(VideoEditingModule module,
      Provider<EditingRepository> clipSourceProvider) {
    return new ClipSourceFactory(module, clipSourceProvider);
  }

  /**
   * Proxies {@link VideoEditingModule#provideClipSource}.
   */
  public static EditingGateway proxyProvideClipSource(VideoEditingModule instance,
      EditingRepository clipSource) {
    return Preconditions.checkNotNull(instance.provideClipSource(clipSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}

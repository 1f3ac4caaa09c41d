/*
 * Turns a CursorSelectionLoader from the provider into a CursorSelectionSource through
 * VideoEditingModule.provideExporter, which returns its argument unchanged, so get yields the
 * loader itself. A null from the provider makes checkNotNull throw NullPointerException.
 */
package com.telmera.wikolivewallpaper.wpvideoediting;

import com.telmera.wikolivewallpaper.wpvideoediting.repository.CursorSelectionLoader;
import com.telmera.wikolivewallpaper.wpvideoediting.repository.CursorSelectionSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ExporterFactory implements Factory<CursorSelectionSource> {
  private final VideoEditingModule module;

  private final Provider<CursorSelectionLoader> exporterProvider;

  public ExporterFactory(VideoEditingModule module,
      Provider<CursorSelectionLoader> exporterProvider) {
    this.module = module;
    this.exporterProvider = exporterProvider;
  }

  @Override
  public CursorSelectionSource get() {
    // No caching here: each get asks the provider again, and the component wraps this factory in
    // DoubleCheck to get a single shared source.
    return Preconditions.checkNotNull(module.provideExporter(exporterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CursorSelectionSource provideInstance(VideoEditingModule module,
      Provider<CursorSelectionLoader> exporterProvider) {
    // Resolves the provider once and hands its value to the proxy, which applies the same null
    // check as get.
    return proxyProvideExporter(module, exporterProvider.get());
  }

  public static ExporterFactory create(VideoEditingModule module,
      Provider<CursorSelectionLoader> exporterProvider) {
    return new ExporterFactory(module, exporterProvider);
  }

  /**
   * Proxies {@link VideoEditingModule#provideExporter}.
   */
  public static CursorSelectionSource proxyProvideExporter(VideoEditingModule instance,
      CursorSelectionLoader exporter) {
    return Preconditions.checkNotNull(instance.provideExporter(exporter), "Cannot return null from a non-@Nullable @Provides method");
  }
}

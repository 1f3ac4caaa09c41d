package com.telmera.wikolivewallpaper.wpgallery.model;

/**
 * Creates a new WallpaperListProvider every time one is requested.
 */
@SuppressWarnings("all")
public final class WallpaperListProviderFactory implements b.a.b_2<WallpaperListProvider> {
  private final javax.a.a_2<WallpaperSourceSelector> selectorProvider;

  public WallpaperListProviderFactory(javax.a.a_2<WallpaperSourceSelector> selectorProvider) {
    this.selectorProvider = selectorProvider;
  }

  public WallpaperListProvider get() {
    return provideInstance(selectorProvider);
  }

  @Override
  public Object b() {
    return get();
  }

  public static WallpaperListProvider provideInstance(
      javax.a.a_2<WallpaperSourceSelector> selectorProvider) {
    // The selector provider is resolved at creation time, not stored in the provider.
    return new WallpaperListProvider(selectorProvider.b());
  }

  public static WallpaperListProviderFactory create(
      javax.a.a_2<WallpaperSourceSelector> selectorProvider) {
    return new WallpaperListProviderFactory(selectorProvider);
  }
}

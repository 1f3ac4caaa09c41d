/*
 * Dagger factory for WallpaperListProvider. On get it asks the stored selector provider for a
 * WallpaperSourceSelector and builds a new WallpaperListProvider around it. provideInstance does
 * the same build statically, and create wraps a selector provider in a new factory.
 */
package com.telmera.wikolivewallpaper.wpgallery.model;

@SuppressWarnings("all")
public final class WallpaperListProviderFactory implements dagger.internal.Factory<WallpaperListProvider> {
  private final javax.inject.Provider<WallpaperSourceSelector> selectorProvider;

  public WallpaperListProviderFactory(javax.inject.Provider<WallpaperSourceSelector> selectorProvider) {
    this.selectorProvider = selectorProvider;
  }

  public WallpaperListProvider get() {
    return provideInstance(selectorProvider);
  }

  public static WallpaperListProvider provideInstance(
      javax.inject.Provider<WallpaperSourceSelector> selectorProvider) {
    return new WallpaperListProvider(selectorProvider.get());
  }

  public static WallpaperListProviderFactory create(
      javax.inject.Provider<WallpaperSourceSelector> selectorProvider) {
    return new WallpaperListProviderFactory(selectorProvider);
  }
}

/*
 * Dagger factory that binds WallpaperListSource to a WallpaperListProvider. get() obtains the
 * provider's object, hands it to AppModule.provideGallery and returns it after a null check.
 * Callers that already hold the concrete object can skip the provider by calling the two-argument
 * overload directly.
 */
package com.telmera.wikolivewallpaper.di.module;

import com.telmera.wikolivewallpaper.wpgallery.model.WallpaperListProvider;
import com.telmera.wikolivewallpaper.wpgallery.model.WallpaperListSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GalleryFactory implements Factory<WallpaperListSource> {
  private final AppModule module;

  private final Provider<WallpaperListProvider> paramProvider;

  public GalleryFactory(AppModule module, Provider<WallpaperListProvider> paramProvider) {
    this.module = module;
    this.paramProvider = paramProvider;
  }

  @Override
  public WallpaperListSource get() {
    return provideGallery(module, paramProvider);
  }

  public static GalleryFactory create(AppModule module,
      Provider<WallpaperListProvider> paramProvider) {
    return new GalleryFactory(module, paramProvider);
  }

  public static WallpaperListSource provideGallery(AppModule instance,
      WallpaperListProvider contribution) {
    // Throws a NullPointerException with the non-@Nullable message if the module returns null.
    return Preconditions.checkNotNull(instance.provideGallery(contribution), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WallpaperListSource provideGallery(AppModule instance, Provider<WallpaperListProvider> paramProvider) {
    // Looks up the provider once per call, then reuses the overload above.
    return provideGallery(instance, paramProvider.get());
  }
}

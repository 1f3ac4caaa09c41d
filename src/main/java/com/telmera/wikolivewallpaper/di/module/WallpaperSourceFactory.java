/*
 * Dagger factory that binds WallpaperRepository to a CrudWallpaperDataRepository. Each get() pulls
 * the concrete repository from the injected provider, passes it through
 * AppModule.provideWallpaperRepository and returns it only if it is not null. The static overloads
 * separate provider lookup from the module call, so generated code holding either form can use
 * them.
 */
package com.telmera.wikolivewallpaper.di.module;

import com.telmera.wikolivewallpaper.wpgallery.model.CrudWallpaperDataRepository;
import com.telmera.wikolivewallpaper.wpgallery.model.WallpaperRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WallpaperSourceFactory implements Factory<WallpaperRepository> {
  private final AppModule module;

  private final Provider<CrudWallpaperDataRepository> paramProvider;

  public WallpaperSourceFactory(AppModule module,
      Provider<CrudWallpaperDataRepository> paramProvider) {
    this.module = module;
    this.paramProvider = paramProvider;
  }

  @Override
  public WallpaperRepository get() {
    return provideWallpaperRepository(module, paramProvider);
  }

  public static WallpaperSourceFactory create(AppModule module,
      Provider<CrudWallpaperDataRepository> paramProvider) {
    return new WallpaperSourceFactory(module, paramProvider);
  }

  public static WallpaperRepository provideWallpaperRepository(AppModule instance,
      CrudWallpaperDataRepository contribution) {
    // Throws a NullPointerException with the non-@Nullable message if the module returns null.
    return Preconditions.checkNotNull(instance.provideWallpaperRepository(contribution), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WallpaperRepository provideWallpaperRepository(AppModule instance,
      Provider<CrudWallpaperDataRepository> paramProvider) {
    // Resolves the provider once per call, then delegates to the overload above.
    return provideWallpaperRepository(instance, paramProvider.get());
  }
}

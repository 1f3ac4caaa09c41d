/*
 * Dagger factory that binds SchedulerProvider to a SchedulerProviderImpl. get() obtains the
 * implementation from the injected provider, passes it through AppModule.provideSchedulerProvider
 * and returns it after a null check. The static overloads let generated code use either the
 * provider form or an already built implementation.
 */
package com.telmera.wikolivewallpaper.di.module;

import com.telmera.wikolivewallpaper.a.rx.SchedulerProvider;
import com.telmera.wikolivewallpaper.a.rx.SchedulerProviderImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SchedulerFactory implements Factory<SchedulerProvider> {
  private final AppModule module;

  private final Provider<SchedulerProviderImpl> paramProvider;

  public SchedulerFactory(AppModule module, Provider<SchedulerProviderImpl> paramProvider) {
    this.module = module;
    this.paramProvider = paramProvider;
  }

  @Override
  public SchedulerProvider get() {
    return provideSchedulerProvider(module, paramProvider);
  }

  public static SchedulerFactory create(AppModule module,
      Provider<SchedulerProviderImpl> paramProvider) {
    return new SchedulerFactory(module, paramProvider);
  }

  public static SchedulerProvider provideSchedulerProvider(AppModule instance,
      SchedulerProviderImpl schedulerProvider) {
    // Throws a NullPointerException with the non-@Nullable message if the module returns null.
    return Preconditions.checkNotNull(instance.provideSchedulerProvider(schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SchedulerProvider provideSchedulerProvider(AppModule instance,
      Provider<SchedulerProviderImpl> paramProvider) {
    // Resolves the provider once, then delegates to the overload above.
    return provideSchedulerProvider(instance, paramProvider.get());
  }
}

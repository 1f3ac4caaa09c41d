/*
 * Dagger factory that hands out the module's Context on each get(), routing through provideContext
 * and a null check. If AppModule.provideContext returns null, the call fails with a
 * NullPointerException carrying the non-@Nullable message, so null never reaches consumers.
 */
package com.telmera.wikolivewallpaper.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContextFactory implements Factory<Context> {
  private final AppModule module;

  public ContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static ContextFactory create(AppModule module) {
    return new ContextFactory(module);
  }

  public static Context provideContext(AppModule instance) {
    return provideNonNullContext(instance);
  }

  public static Context provideNonNullContext(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

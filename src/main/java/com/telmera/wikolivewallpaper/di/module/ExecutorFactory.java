/*
 * Dagger factory for TaskExecutor. Each get() pulls an AndroidExecutor from the injected provider,
 * passes it to AppModule.provideExecutor and checks that the result is not null. The two static
 * provideExecutor overloads split this into resolving the provider and then calling the module, so
 * either step can be reused on its own.
 */
package com.telmera.wikolivewallpaper.di.module;

import com.telmera.wikolivewallpaper.a.rx.AndroidExecutor;
import com.telmera.wikolivewallpaper.a.rx.TaskExecutor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ExecutorFactory implements Factory<TaskExecutor> {
  private final AppModule module;

  private final Provider<AndroidExecutor> paramProvider;

  public ExecutorFactory(AppModule module, Provider<AndroidExecutor> paramProvider) {
    this.module = module;
    this.paramProvider = paramProvider;
  }

  @Override
  public TaskExecutor get() {
    return provideExecutor(module, paramProvider);
  }

  public static ExecutorFactory create(AppModule module, Provider<AndroidExecutor> paramProvider) {
    return new ExecutorFactory(module, paramProvider);
  }

  public static TaskExecutor provideExecutor(AppModule instance, AndroidExecutor executor) {
    return Preconditions.checkNotNull(instance.provideExecutor(executor), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TaskExecutor provideExecutor(AppModule instance,
      Provider<AndroidExecutor> paramProvider) {
    // Calls get() on the provider once per request, then delegates to the overload above.
    return provideExecutor(instance, paramProvider.get());
  }
}

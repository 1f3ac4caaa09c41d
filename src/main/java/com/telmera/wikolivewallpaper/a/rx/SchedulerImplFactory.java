/*
 * Dagger factory that produces a fresh SchedulerProviderImpl on each get(), while create() returns
 * one shared, stateless factory.
 */
package com.telmera.wikolivewallpaper.a.rx;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SchedulerImplFactory implements Factory<SchedulerProviderImpl> {
  private static final SchedulerImplFactory INSTANCE = new SchedulerImplFactory();

  @Override
  public SchedulerProviderImpl get() {
    return newInstance();
  }

  public static SchedulerImplFactory create() {
    return INSTANCE;
  }

  // This works because the constructor is package-private and the factory sits in the same
  // package.
  public static SchedulerProviderImpl newInstance() {
    return new SchedulerProviderImpl();
  }
}

/*
 * Dagger factory that builds a new AndroidExecutor on every get() call, while create() hands out
 * one shared factory.
 */
package com.telmera.wikolivewallpaper.a.rx;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AndroidExecutorFactory implements Factory<AndroidExecutor> {
  // The factory holds no state, so one eager instance serves every caller.
  private static final AndroidExecutorFactory INSTANCE = new AndroidExecutorFactory();

  @Override
  public AndroidExecutor get() {
    return newInstance();
  }

  public static AndroidExecutorFactory create() {
    return INSTANCE;
  }

  public static AndroidExecutor newInstance() {
    return new AndroidExecutor();
  }
}

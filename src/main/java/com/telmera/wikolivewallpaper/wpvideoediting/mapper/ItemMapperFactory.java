/*
 * Dagger factory that builds a new ItemMapper on every get(); create() returns the one shared
 * factory instance, which holds no state.
 */
package com.telmera.wikolivewallpaper.wpvideoediting.mapper;

import dagger.internal.Factory;

public final class ItemMapperFactory implements Factory<ItemMapper> {
  private static final ItemMapperFactory INSTANCE = new ItemMapperFactory();

  @Override
  public ItemMapper get() {
    return newInstance();
  }

  public static ItemMapper newInstance() {
    return new ItemMapper();
  }

  public static ItemMapperFactory create() {
    return INSTANCE;
  }
}

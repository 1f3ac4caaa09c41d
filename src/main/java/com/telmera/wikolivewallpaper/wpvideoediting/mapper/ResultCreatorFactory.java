/*
 * Dagger factory for ResultCreator that builds a new creator on each get() from the Context
 * provider it was created with.
 */
package com.telmera.wikolivewallpaper.wpvideoediting.mapper;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResultCreatorFactory implements Factory<ResultCreator> {
  private final Provider<Context> contextProvider;

  public ResultCreatorFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ResultCreator get() {
    return newInstance(contextProvider);
  }

  public static ResultCreator newInstance(Provider<Context> contextProvider) {
    // The provider is read here, once per creator, so each ResultCreator keeps the Context it got
    // at this moment for its whole life.
    return new ResultCreator(contextProvider.get());
  }

  public static ResultCreatorFactory create(Provider<Context> contextProvider) {
    return new ResultCreatorFactory(contextProvider);
  }
}

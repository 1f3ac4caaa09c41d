/*
 * Dagger factory that builds a new ContentProviderManager on each get(). It reads the Context from
 * the provider at that moment; the static create() and newInstance() methods do the same
 * construction without needing a factory instance.
 */
package com.telmera.wikolivewallpaper.data;

import android.content.Context;

import javax.inject.Provider;

public final class ContentProviderManagerFactory implements dagger.internal.Factory<ContentProviderManager> {
    private final Provider<Context> contextProvider;

    public ContentProviderManagerFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public ContentProviderManager get() {
        return newInstance(contextProvider);
    }

    public static ContentProviderManager newInstance(Provider<Context> contextProvider) {
        return new ContentProviderManager(contextProvider.get());
    }

    public static ContentProviderManagerFactory create(Provider<Context> contextProvider) {
        return new ContentProviderManagerFactory(contextProvider);
    }
}

package com.telmera.wikolivewallpaper.data;

import android.content.Context;

import javax.a.a_2;

/**
 * Each call creates a fresh ContentProviderManager from the current Context provider value.
 */
public final class ContentProviderManagerFactory implements b.a.b_2<ContentProviderManager> {
    private final a_2<Context> contextProvider;

    public ContentProviderManagerFactory(a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public ContentProviderManager get() {
        return newInstance(contextProvider);
    }

    @Override
    public ContentProviderManager b() {
        return get();
    }

    public static ContentProviderManager newInstance(a_2<Context> contextProvider) {
        // The provider is read here on every call, not once at construction.
        return new ContentProviderManager(contextProvider.b());
    }

    public static ContentProviderManagerFactory create(a_2<Context> contextProvider) {
        return new ContentProviderManagerFactory(contextProvider);
    }
}

/*
 * Builds IconService objects from a Context provider. create wraps the provider, and get() reads
 * it and passes the Context to newInstance.
 */
package com.privivio.beast.modules.common;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IconService_Factory implements Factory<IconService> {
    private final Provider<Context> contextProvider;

    public IconService_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public IconService get() {
        // Each call constructs a new IconService, so two calls return two distinct objects.
        return newInstance(contextProvider.get());
    }

    public static IconService_Factory create(Provider<Context> contextProvider) {
        return new IconService_Factory(contextProvider);
    }

    public static IconService newInstance(Context context) {
        return new IconService(context);
    }
}

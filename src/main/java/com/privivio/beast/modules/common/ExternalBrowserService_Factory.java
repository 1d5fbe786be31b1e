/*
 * Builds ExternalBrowserService objects from a Context provider. create wraps the provider, and
 * each get() reads it and calls newInstance.
 */
package com.privivio.beast.modules.common;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExternalBrowserService_Factory implements Factory<ExternalBrowserService> {
    private final Provider<Context> contextProvider;

    public ExternalBrowserService_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public ExternalBrowserService get() {
        // The Context is fetched and a new service is constructed on every call, so two calls give
        // two distinct services.
        return newInstance(contextProvider.get());
    }

    public static ExternalBrowserService_Factory create(Provider<Context> contextProvider) {
        return new ExternalBrowserService_Factory(contextProvider);
    }

    public static ExternalBrowserService newInstance(Context context) {
        return new ExternalBrowserService(context);
    }
}

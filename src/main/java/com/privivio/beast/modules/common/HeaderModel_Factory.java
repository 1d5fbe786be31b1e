/*
 * Builds HeaderModel objects from a Context provider. create wraps the provider, and get() reads
 * it and passes the Context to newInstance.
 */
package com.privivio.beast.modules.common;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HeaderModel_Factory implements Factory<HeaderModel> {
    private final Provider<Context> contextProvider;

    public HeaderModel_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public HeaderModel get() {
        // Each call constructs a new HeaderModel, so two calls return two distinct objects.
        return newInstance(contextProvider.get());
    }

    public static HeaderModel_Factory create(Provider<Context> contextProvider) {
        return new HeaderModel_Factory(contextProvider);
    }

    public static HeaderModel newInstance(Context context) {
        return new HeaderModel(context);
    }
}

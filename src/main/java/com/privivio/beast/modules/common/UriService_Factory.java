/*
 * Builds UriService objects from three providers, Context, SystemService and HeaderModel, which
 * are passed to the constructor in that order. create wraps the providers. Each get() reads all
 * three and calls newInstance, which makes a new UriService per call.
 */
package com.privivio.beast.modules.common;

import android.content.Context;

import dagger.internal.Factory;

import com.privivio.beast.modules.system.SystemService;

import javax.inject.Provider;

public final class UriService_Factory implements Factory<UriService> {
    private final Provider<Context> contextProvider;
    private final Provider<SystemService> systemServiceProvider;
    private final Provider<HeaderModel> headerModelProvider;

    public UriService_Factory(Provider<Context> contextProvider, Provider<SystemService> systemServiceProvider, Provider<HeaderModel> headerModelProvider) {
        this.contextProvider = contextProvider;
        this.systemServiceProvider = systemServiceProvider;
        this.headerModelProvider = headerModelProvider;
    }

    @Override
    public UriService get() {
        // The providers are read in argument order, Context first, on every call, and nothing is
        // cached here.
        return newInstance(contextProvider.get(), systemServiceProvider.get(), headerModelProvider.get());
    }

    public static UriService_Factory create(Provider<Context> contextProvider, Provider<SystemService> systemServiceProvider, Provider<HeaderModel> headerModelProvider) {
        return new UriService_Factory(contextProvider, systemServiceProvider, headerModelProvider);
    }

    /**
     * Lets callers that already hold the three objects build a UriService without providers.
     */
    public static UriService newInstance(Context context, SystemService systemService, HeaderModel headerModel) {
        return new UriService(context, systemService, headerModel);
    }
}

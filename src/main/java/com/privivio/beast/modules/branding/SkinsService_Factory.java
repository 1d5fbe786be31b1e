/*
 * Builds SkinsService objects from an Android Context provider and an ApiService provider. create
 * wraps the two providers, and each get() reads both and passes them to newInstance in constructor
 * order.
 */
package com.privivio.beast.modules.branding;

import android.content.Context;

import dagger.internal.Factory;

import com.privivio.beast.modules.api.ApiService;

import javax.inject.Provider;

public final class SkinsService_Factory implements Factory<SkinsService> {
    private final Provider<Context> contextProvider;
    private final Provider<ApiService> apiProvider;

    public SkinsService_Factory(Provider<Context> contextProvider, Provider<ApiService> apiProvider) {
        this.contextProvider = contextProvider;
        this.apiProvider = apiProvider;
    }

    @Override
    public SkinsService get() {
        // A new SkinsService is made on each call, because the factory keeps no instance.
        return newInstance(contextProvider.get(), apiProvider.get());
    }

    public static SkinsService_Factory create(Provider<Context> contextProvider, Provider<ApiService> apiProvider) {
        return new SkinsService_Factory(contextProvider, apiProvider);
    }

    public static SkinsService newInstance(Context context, ApiService api) {
        return new SkinsService(context, api);
    }
}

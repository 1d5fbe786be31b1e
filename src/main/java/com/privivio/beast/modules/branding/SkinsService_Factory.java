package com.privivio.beast.modules.branding;

import android.content.Context;

import c.c.c_2;

import com.privivio.beast.modules.api.ApiService;

import e.a.a_2;

/**
 * Builds SkinsService from a Context and an ApiService, both fetched from their providers on each
 * get() call.
 */
public final class SkinsService_Factory implements c_2<SkinsService> {
    private final a_2<Context> contextProvider;
    private final a_2<ApiService> apiProvider;

    public SkinsService_Factory(a_2<Context> contextProvider, a_2<ApiService> apiProvider) {
        this.contextProvider = contextProvider;
        this.apiProvider = apiProvider;
    }

    @Override
    public SkinsService get() {
        return newInstance(contextProvider.get(), apiProvider.get());
    }

    public static SkinsService_Factory create(a_2<Context> contextProvider, a_2<ApiService> apiProvider) {
        return new SkinsService_Factory(contextProvider, apiProvider);
    }

    /**
     * Arguments are passed in the constructor's order, context then api.
     */
    public static SkinsService newInstance(Context context, ApiService api) {
        return new SkinsService(context, api);
    }
}

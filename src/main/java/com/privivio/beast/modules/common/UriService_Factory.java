package com.privivio.beast.modules.common;

import android.content.Context;

import c.c.c_2;

import com.privivio.beast.modules.system.SystemService;

import e.a.a_2;

/**
 * Builds UriService from a Context, a SystemService and a HeaderModel. Each get() call fetches all
 * three from their providers anew.
 */
public final class UriService_Factory implements c_2<UriService> {
    private final a_2<Context> contextProvider;
    private final a_2<SystemService> systemServiceProvider;
    private final a_2<HeaderModel> headerModelProvider;

    public UriService_Factory(a_2<Context> contextProvider, a_2<SystemService> systemServiceProvider, a_2<HeaderModel> headerModelProvider) {
        this.contextProvider = contextProvider;
        this.systemServiceProvider = systemServiceProvider;
        this.headerModelProvider = headerModelProvider;
    }

    /**
     * Arguments are fetched in constructor order: context, system service, then header model.
     */
    @Override
    public UriService get() {
        return newInstance(contextProvider.get(), systemServiceProvider.get(), headerModelProvider.get());
    }

    public static UriService_Factory create(a_2<Context> contextProvider, a_2<SystemService> systemServiceProvider, a_2<HeaderModel> headerModelProvider) {
        return new UriService_Factory(contextProvider, systemServiceProvider, headerModelProvider);
    }

    /**
     * Builds the service directly, without any provider.
     */
    public static UriService newInstance(Context context, SystemService systemService, HeaderModel headerModel) {
        return new UriService(context, systemService, headerModel);
    }
}

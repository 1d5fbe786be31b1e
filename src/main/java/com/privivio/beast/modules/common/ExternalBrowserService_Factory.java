package com.privivio.beast.modules.common;

import android.content.Context;

import c.c.c_2;

import e.a.a_2;

/**
 * Builds ExternalBrowserService from a Context fetched anew from its provider on each get() call.
 */
public final class ExternalBrowserService_Factory implements c_2<ExternalBrowserService> {
    private final a_2<Context> contextProvider;

    public ExternalBrowserService_Factory(a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public ExternalBrowserService get() {
        return newInstance(contextProvider.get());
    }

    public static ExternalBrowserService_Factory create(a_2<Context> contextProvider) {
        return new ExternalBrowserService_Factory(contextProvider);
    }

    /**
     * Builds the service directly, without going through a provider.
     */
    public static ExternalBrowserService newInstance(Context context) {
        return new ExternalBrowserService(context);
    }
}

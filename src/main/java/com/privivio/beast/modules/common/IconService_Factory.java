package com.privivio.beast.modules.common;

import android.content.Context;

import c.c.c_2;

import e.a.a_2;

/**
 * Builds IconService from a Context fetched anew from its provider on each get() call.
 */
public final class IconService_Factory implements c_2<IconService> {
    private final a_2<Context> contextProvider;

    public IconService_Factory(a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public IconService get() {
        return newInstance(contextProvider.get());
    }

    public static IconService_Factory create(a_2<Context> contextProvider) {
        return new IconService_Factory(contextProvider);
    }

    /**
     * Builds the service directly, without going through a provider.
     */
    public static IconService newInstance(Context context) {
        return new IconService(context);
    }
}

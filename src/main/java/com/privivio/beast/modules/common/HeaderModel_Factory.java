package com.privivio.beast.modules.common;

import android.content.Context;

import c.c.c_2;

import e.a.a_2;

/**
 * Builds HeaderModel from a Context fetched anew from its provider on each get() call.
 */
public final class HeaderModel_Factory implements c_2<HeaderModel> {
    private final a_2<Context> contextProvider;

    public HeaderModel_Factory(a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public HeaderModel get() {
        return newInstance(contextProvider.get());
    }

    public static HeaderModel_Factory create(a_2<Context> contextProvider) {
        return new HeaderModel_Factory(contextProvider);
    }

    /**
     * Builds the model directly, without going through a provider.
     */
    public static HeaderModel newInstance(Context context) {
        return new HeaderModel(context);
    }
}

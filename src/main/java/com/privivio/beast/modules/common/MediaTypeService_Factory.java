/*
 * Factory with no dependencies. create hands back one shared stateless instance, and each get()
 * returns a new MediaTypeService from its no-argument constructor.
 */
package com.privivio.beast.modules.common;

import dagger.internal.Factory;

public final class MediaTypeService_Factory implements Factory<MediaTypeService> {
    private static final MediaTypeService_Factory INSTANCE = new MediaTypeService_Factory();

    @Override
    public MediaTypeService get() {
        return newInstance();
    }

    public static MediaTypeService_Factory create() {
        return INSTANCE;
    }

    public static MediaTypeService newInstance() {
        return new MediaTypeService();
    }
}

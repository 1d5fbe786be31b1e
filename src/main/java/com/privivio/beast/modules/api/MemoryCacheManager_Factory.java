/*
 * Factory with no dependencies. create hands back one shared stateless instance, and each get()
 * returns a new MemoryCacheManager from its no-argument constructor.
 */
package com.privivio.beast.modules.api;

import dagger.internal.Factory;

public final class MemoryCacheManager_Factory implements Factory<MemoryCacheManager> {
    private static final MemoryCacheManager_Factory INSTANCE = new MemoryCacheManager_Factory();

    @Override
    public MemoryCacheManager get() {
        return newInstance();
    }

    public static MemoryCacheManager_Factory create() {
        return INSTANCE;
    }

    public static MemoryCacheManager newInstance() {
        return new MemoryCacheManager();
    }
}

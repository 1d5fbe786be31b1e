package com.privivio.beast.modules.api

import java.io.Serializable
import java.util.HashMap

/**
 * This class will handle caching in memory if the app is not close.
 */
class MemoryCacheManager {

    /**
     * This map will maintain all the cache that are made through the app.
     */
    private val cacheHashMap = HashMap<String, Serializable>()

    /**
     * This method will remove every cache from the memory.
     */
    fun clear() {
        // Empties every key at once, including both skin entries, so the next cached reads fall
        // back to the network alone.
        cacheHashMap.clear()
    }

    /**
     * This method will return the cache of a given key.
     */
    fun <T : Serializable> get(key: String) =
        cacheHashMap[key] as T?

    /**
     * This method will remove the cache of the given key.
     */
    fun remove(key: String) {
        // Removing a missing key is a no-op.
        cacheHashMap.remove(key)
    }

    /**
     * This method will set the cache of the given key to the given cache data.
     */
    operator fun set(key: String, cache: Serializable) {
        // A later set under the same key replaces the earlier value; the last write wins.
        cacheHashMap[key] = cache
    }

}

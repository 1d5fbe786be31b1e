package com.privivio.beast.modules.common

import android.content.SharedPreferences

/**
 * Base of the repositories that keep their values in the shared preferences. Writes are applied
 * at once in memory, so a read right after a put sees the new value.
 */
open class BaseRepository(private val sharedPreferences: SharedPreferences) {

    /**
     * The default comes back when the key is missing; a value of another type under the key throws
     * ClassCastException.
     */
    protected fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        sharedPreferences.getBoolean(key, defaultValue)

    /**
     * Returns null when nothing is stored under the key.
     */
    protected fun getString(key: String): String? = sharedPreferences.getString(key, null)

    /**
     * Still nullable, since the platform's getString is declared to return null.
     */
    protected fun getString(key: String, defaultValue: String): String? =
        sharedPreferences.getString(key, defaultValue)

    protected fun putBoolean(key: String, value: Boolean) {
        // apply writes to disk in the background and reports no write error.
        sharedPreferences.edit().putBoolean(key, value).apply()
    }

    protected fun putString(key: String, value: String) {
        sharedPreferences.edit().putString(key, value).apply()
    }
}

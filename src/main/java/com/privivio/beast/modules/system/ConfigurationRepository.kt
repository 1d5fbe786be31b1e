/*
 * Gives the platform URL the app should talk to, reading it from shared preferences with the
 * platformUrl string resource as the fallback. The parsed URL is cached in memory after the first
 * successful read. Setting a new URL writes it to preferences and updates the cache together, so
 * later reads skip parsing.
 */
package com.privivio.beast.modules.system

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import com.privivio.beast.R
import com.privivio.beast.modules.common.BaseRepository

import java.net.MalformedURLException
import java.net.URL

class ConfigurationRepository(context: Context, sharedPreferences: SharedPreferences): BaseRepository(sharedPreferences) {
    companion object {
        private const val PREFERRED_URL_KEY = "preferred_url"
    }

    var context: Context = context
    /**
     * Null until a read parses successfully or setPreferredUrl runs; after that it is returned as
     * is.
     */
    private var _preferredUrl: URL? = null

    fun getPreferredUrl(): URL? {
        if (_preferredUrl == null) {
            val default = context.getString(R.string.platformUrl)
            val url = getString(PREFERRED_URL_KEY, default)

            try {
                _preferredUrl = URL(url)
            }
            catch (e: MalformedURLException) {
                Log.e("ConfigurationRepository", e.message!!)
            }
        }
        return _preferredUrl
    }

    fun setPreferredUrl(preferredUrl: URL) {
        putString(PREFERRED_URL_KEY, preferredUrl.toString())
        _preferredUrl = preferredUrl
    }
}

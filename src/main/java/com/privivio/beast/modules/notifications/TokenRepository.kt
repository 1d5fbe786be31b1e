/*
 * Stores the push token string in shared preferences through the BaseRepository helpers, under a
 * fixed key.
 */
package com.privivio.beast.modules.notifications

import android.content.SharedPreferences

import com.privivio.beast.modules.common.BaseRepository

class TokenRepository(sharedPreferences: SharedPreferences): BaseRepository(sharedPreferences) {
    companion object {
        private const val TOKEN_CHANGED_KEY = "token_changed"
        private const val TOKEN_KEY = "token"
    }

    /**
     * The getter uses !!, so reading the token throws if getString returns null, for example
     * before any token has been stored.
     */
    var token: String
        get() = getString(TOKEN_KEY)!!
        set(value) = putString(TOKEN_KEY, value)
}

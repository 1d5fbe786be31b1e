/*
 * Stores the login credentials as strings in shared preferences through BaseRepository, and holds
 * a logged-in flag only in memory, where it is not persisted.
 */
package com.privivio.beast.modules.login

import android.content.SharedPreferences

import com.privivio.beast.domain.login.Authentication
import com.privivio.beast.modules.common.BaseRepository

class LoginRepository(sharedPreferences: SharedPreferences) : BaseRepository(sharedPreferences) {

    var loggedIn: Boolean = false

    /**
     * Both keys default to "", so missing credentials read back as empty strings; the !! throws if
     * getString still returns null.
     */
    var authentication: Authentication
        get() {
            val username: String? = getString(USERNAME_KEY, "")
            val password: String? = getString(PASSWORD_KEY, "")

            return Authentication(username!!, password!!)
        }
        set(value) {
            putString(USERNAME_KEY, value.username)
            putString(PASSWORD_KEY, value.password)
        }

    companion object {
        private const val USERNAME_KEY = "username"
        private const val PASSWORD_KEY = "password"
    }
}

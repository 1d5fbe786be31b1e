/*
 * Passes credentials and the logged-in flag straight through to LoginRepository.
 */
package com.privivio.beast.modules.login

import com.privivio.beast.domain.login.Authentication

class LoginService(private val loginRepository: LoginRepository) {

    fun getAuthentication(): Authentication =
        loginRepository.authentication
    fun setAuthentication(value: Authentication) {
        loginRepository.authentication = value
    }

    /**
     * Auto-login requires both a stored username and a stored password to be non-empty; each call
     * reads preferences twice.
     */
    fun isAutoLoginEnabled(): Boolean =
        getAuthentication().username != "" && getAuthentication().password != ""

    fun isLoggedIn(): Boolean =
        loginRepository.loggedIn
    fun setLoggedIn(value: Boolean) {
        loginRepository.loggedIn = value
    }

}

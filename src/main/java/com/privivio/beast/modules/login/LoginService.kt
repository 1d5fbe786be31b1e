package com.privivio.beast.modules.login

import com.privivio.beast.domain.login.Authentication

class LoginService(private val loginRepository: LoginRepository) {

    var authentication: Authentication
        get() = loginRepository.authentication
        set(value) {
            loginRepository.authentication = value
        }

    val isAutoLoginEnabled: Boolean
        get() = authentication.username != "" && authentication.password != ""

    var isLoggedIn: Boolean
        get() = loginRepository.loggedIn
        set(value) {
            loginRepository.loggedIn = value
        }

}

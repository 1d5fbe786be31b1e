package com.privivio.beast.domain.login

/**
 * The credentials posted to the login page and stored for auto-login.
 */
class Authentication(val username: String, val password: String)

/*
 * Construction fills both fields from the app component, so an Injector created before
 * Application.onCreate runs fails on the unset component.
 */
package com.privivio.beast

import com.privivio.beast.modules.notifications.PushNotificationConverter
import com.privivio.beast.modules.notifications.TokenRepository
import javax.inject.Inject

class Injector  {
    init {
        Application.applicationComponent.inject(this)
    }
    @Inject lateinit var tokenRepository: TokenRepository
    @Inject lateinit var pushNotificationConverter: PushNotificationConverter
}

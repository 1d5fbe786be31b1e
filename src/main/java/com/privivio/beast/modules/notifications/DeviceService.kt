/*
 * Registers or unregisters this device's push token with the backend, always using the token
 * currently held by TokenRepository. deleteToken() and updateToken() subscribe at once and return
 * nothing. Success or failure is only logged, so callers cannot observe the outcome or retry.
 */
package com.privivio.beast.modules.notifications

import android.util.Log

import com.privivio.beast.domain.common.Request
import com.privivio.beast.domain.common.Response
import com.privivio.beast.domain.notifications.Device
import com.privivio.beast.modules.api.ApiService

import io.reactivex.functions.Consumer
import io.reactivex.Single

class DeviceService(private val tokenRepository: TokenRepository, private val api: ApiService) {
    private val TAG = javaClass.name

    private fun deleteToken(token: String): Single<Response<String>> = api.call(api.endpoints.deleteNotificationDevice(token))


    /**
     * The token is wrapped in a Request whose data is a Device, which is the body the post
     * endpoint takes.
     */
    private fun setToken(token: String): Single<Response<String>> = api.call(api.endpoints.postNotificationDevice(Request<Device>().apply {
        data = Device(token)
    }))

    fun deleteToken() {
        // The token is read once so the logged value matches the one sent.
        val token = tokenRepository.token
        deleteToken(token).subscribe(Consumer<Response<String>> { Log.d(TAG, "Device Token Deleted:$token") },
                Consumer<Throwable> { Log.d(TAG, "Device Token NOT Deleted:$token") })
    }

    fun getToken(): String = tokenRepository.token

    fun updateToken() {
        val token = tokenRepository.token
        setToken(token).subscribe(Consumer<Response<String>> { Log.d(TAG, "Device Token Updated:$token") },
                Consumer<Throwable> { Log.d(TAG, "Device Token NOT Updated:$token") })
    }

}

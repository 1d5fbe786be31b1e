package com.privivio.beast.modules.notifications

import android.util.Log

import com.privivio.beast.domain.common.Request
import com.privivio.beast.domain.common.Response
import com.privivio.beast.domain.notifications.Device
import com.privivio.beast.modules.api.ApiService

import d.a.a0.f_2
import d.a.u

class DeviceService(private val tokenRepository: TokenRepository, private val api: ApiService) {
    private val TAG = javaClass.name

    private fun deleteToken(token: String): u<Response<String>> = api.call(api.endpoints.deleteNotificationDevice(token))


    private fun setToken(token: String): u<Response<String>> = api.call(api.endpoints.postNotificationDevice(Request<Device>().apply {
        data = Device(token)
    }))

    fun deleteToken() {
        val token = tokenRepository.token
        deleteToken(token).a(f_2<Response<String>> { Log.d(TAG, "Device Token Deleted:$token") },
                f_2<Throwable> { Log.d(TAG, "Device Token NOT Deleted:$token") })
    }

    fun getToken(): String = tokenRepository.token

    fun updateToken() {
        val token = tokenRepository.token
        setToken(token).a(f_2<Response<String>> { Log.d(TAG, "Device Token Updated:$token") },
                f_2<Throwable> { Log.d(TAG, "Device Token NOT Updated:$token") })
    }

}

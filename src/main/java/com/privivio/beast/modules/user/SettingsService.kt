/*
 * Fetches the user settings from the API and keeps only their header part.
 */
package com.privivio.beast.modules.user

import com.privivio.beast.domain.user.settings.Header
import com.privivio.beast.modules.api.ApiService

import io.reactivex.Single

class SettingsService(private val api: ApiService) {
    fun getHeader(): Single<Header> {
        return api.fetchData(api.endpoints.getUserSettings()).map { it.header }
    }
}

/*
 * Loads the user's profile from the API and turns an account's avatar value into a Uri through
 * UriService.
 */
package com.privivio.beast.modules.user

import android.net.Uri

import com.privivio.beast.domain.user.profile.Account
import com.privivio.beast.domain.user.profile.Profile
import com.privivio.beast.modules.api.ApiService
import com.privivio.beast.modules.common.UriService

import io.reactivex.Single

class UserService(private val api: ApiService, private val uriService: UriService) {
    fun getUserProfile(): Single<Profile> {
        return api.fetchData(api.endpoints.getUserProfile())
    }

    fun getAvatarUri(account: Account): Uri {
        return uriService.parse(account.avatar)
    }
}

package com.privivio.beast.modules.api

import com.privivio.beast.domain.branding.skins.Skin
import com.privivio.beast.domain.common.Request
import com.privivio.beast.domain.common.Response
import com.privivio.beast.domain.notifications.Device
import com.privivio.beast.domain.notifications.Notification
import com.privivio.beast.domain.notifications.Setting
import com.privivio.beast.domain.system.AppSettings
import com.privivio.beast.domain.system.SystemDetails
import com.privivio.beast.domain.system.tools.Section
import com.privivio.beast.domain.user.profile.Profile
import com.privivio.beast.domain.user.settings.Settings

import io.reactivex.Single

import java.util.ArrayList
import java.util.LinkedHashMap

import retrofit2.adapter.rxjava2.Result
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Url

/**
 * This interface holds all the endpoints that are available in the api.
 */
interface Endpoints {

    /**
     * This method will fetch the app settings for this user.
     */
    @GET("api/app/settings")
    fun getAppSettings(): Single<Response<AppSettings>>

    /**
     * This method will fetch the default skins for the app.
     */
    @GET("api/branding/skins/default")
    fun getBrandingSkinsDefault(): Single<Response<Skin>>

    /**
     * This method will fetch branding skins for this user.
     */
    @GET("api/branding/skins/me")
    fun getBrandingSkinsMe(): Single<Response<Skin>>

    /**
     * This method will fetch the i18n for this user.
     */
    @GET("api/i18n/")
    fun getI18n(): Single<Response<LinkedHashMap<String, String>>>

    /**
     * This method will fetch the notifications for this user.
     */
    @GET("api/notifications")
    fun getNotifications(): Single<Response<ArrayList<Notification>>>

    /**
     * This method will fetch the notification settings for this user.
     */
    @GET("api/notifications/settings")
    fun getNotificationsSettings(): Single<Response<ArrayList<Setting>>>

    /**
     * This method will get the details of the system.
     */
    @GET("api/system/details")
    fun getSystemDetails(): Single<Response<SystemDetails>>

    /**
     * This method will get the profile of the user.
     */
    @GET("api/user/profile")
    fun getUserProfile(): Single<Response<Profile>>

    /**
     * This method will get the settings of the user.
     */
    @GET("api/user/settings")
    fun getUserSettings(): Single<Response<Settings>>

    /**
     * This method will get the user tools.
     */
    @GET("api/user/tools")
    fun getUserTools(): Single<Response<ArrayList<Section>>>

    /**
     * Make a network request to the given URL and extract HTTP metadata.
     */
    @HEAD
    fun head(@Url url: String): Single<Result<Void>>

    /**
     * Delete a notification.
     */
    @DELETE("api/notifications/{notificationId}")
    fun deleteNotification(
        @Path("notificationId") notificationId: Long?
    ): Single<Response<String>>

    /**
     * Delete a notification device.
     */
    @DELETE("api/notifications/device/{token}")
    fun deleteNotificationDevice(
        @Path("token") token: String
    ): Single<Response<String>>

    /**
     * This method will add the notification device details.
     */
    @POST("api/notifications/device")
    fun postNotificationDevice(
        @Body request: Request<Device>
    ): Single<Response<String>>

    /**
     * This method will update the notification settings.
     */
    @POST("api/notifications/settings")
    fun postNotificationSettings(
        @Body request: Request<LinkedHashMap<Long, Boolean>>
    ): Single<Response<String>>

    /**
     * This method will mark the given notifications as read.
     */
    @POST("api/notifications/read")
    fun postReadNotifications(
        @Body request: Request<ArrayList<Long>>
    ): Single<Response<String>>
}

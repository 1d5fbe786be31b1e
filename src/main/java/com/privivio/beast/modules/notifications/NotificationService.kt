/*
 * Wraps the notification endpoints of ApiService as RxJava Singles for listing, reading, deleting
 * and marking notifications and for changing per-tool notification settings. getList joins the raw
 * settings with the translated phrases so each setting carries its display text. Single-setting
 * updates are funnelled into the same map-based request as bulk updates.
 */
package com.privivio.beast.modules.notifications

import com.privivio.beast.domain.common.Request
import com.privivio.beast.domain.common.Response
import com.privivio.beast.domain.notifications.Notification
import com.privivio.beast.domain.notifications.NotificationSetting
import com.privivio.beast.domain.notifications.Setting
import com.privivio.beast.modules.api.ApiService
import com.privivio.beast.modules.i18n.PhrasesService

import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.Single

class NotificationService(private val api: ApiService, private val phrasesService: PhrasesService) {

    /**
     * Each setting needs a non-null tool id and a phraseTag present in phrases; otherwise !!
     * throws inside the zip function and the resulting Single fails.
     */
    private fun mapSettingsToNotificationSettings(notificationSettings: List<Setting>, phrases: Map<String, String>): List<NotificationSetting> {
        return notificationSettings.map { setting ->
            NotificationSetting(setting.tool.id!!, phrases[setting.tool.phraseTag]!!, setting.state, setting.tool.icon)
        }
    }

    fun deleteNotification(id: Long?): Single<Response<String>> = api.call(api.endpoints.deleteNotification(id))

    /**
     * zip waits for both the settings and the phrases; an error from either one fails the list.
     */
    fun getList(): Single<List<NotificationSetting>> = Single.zip(api.fetchData(api.endpoints.getNotificationsSettings()), phrasesService.getPhrases(),
            BiFunction<ArrayList<Setting>, LinkedHashMap<String, String>, List<NotificationSetting>> { settings, phrases -> mapSettingsToNotificationSettings(settings, phrases) })

    /**
     * Fetches the whole list and picks the first entry whose id equals the given one; if there is
     * no match, first throws NoSuchElementException and the Single errors.
     */
    fun getNotification(id: Long?): Single<Notification> =
            getNotifications().flatMap(Function<ArrayList<Notification>, Single<Notification>> { notifications -> Single.just(notifications.first { notification: Notification -> notification.id == id }) })

    fun getNotifications(): Single<ArrayList<Notification>> = api.fetchData(api.endpoints.getNotifications())

    /**
     * isEnabled must be non-null; the setting becomes a one-entry map, for example id 5 enabled
     * gives {5: true}.
     */
    fun updateNotificationSetting(notificationsSetting: NotificationSetting): Single<Response<String>> =
            updateNotificationSettings(mapOf(notificationsSetting.id to notificationsSetting.isEnabled!!))

    fun updateNotificationSettings(map: Map<Long, Boolean>): Single<Response<String>> = api.call(
            api.endpoints.postNotificationSettings(Request<LinkedHashMap<Long, Boolean>>().apply {
                // The map is copied into a LinkedHashMap because the Request data type requires
                // one, and the copy keeps the caller's entry order.
                data = LinkedHashMap(map)
            }))

    fun updateReadNotifications(notificationIds: ArrayList<Long>): Single<Response<String>> = api.call(
            api.endpoints.postReadNotifications(Request<ArrayList<Long>>().apply { data = notificationIds }))

}

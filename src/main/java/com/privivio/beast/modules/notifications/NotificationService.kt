package com.privivio.beast.modules.notifications

import com.privivio.beast.domain.common.Request
import com.privivio.beast.domain.common.Response
import com.privivio.beast.domain.notifications.Notification
import com.privivio.beast.domain.notifications.NotificationSetting
import com.privivio.beast.domain.notifications.Setting
import com.privivio.beast.modules.api.ApiService
import com.privivio.beast.modules.i18n.PhrasesService

import d.a.a0.c_2
import d.a.a0.n
import d.a.u

class NotificationService(private val api: ApiService, private val phrasesService: PhrasesService) {

    private fun mapSettingsToNotificationSettings(notificationSettings: List<Setting>, phrases: Map<String, String>): List<NotificationSetting> {
        return notificationSettings.map {
            val setting = it
            NotificationSetting(setting.tool.id!!, phrases[setting.tool.phraseTag]!!, setting.state, setting.tool.icon)
        }
    }

    fun deleteNotification(id: Long?): u<Response<String>> = api.call(api.endpoints.deleteNotification(id))

    fun getList(): u<List<NotificationSetting>> = u.a(api.fetchData(api.endpoints.notificationsSettings), phrasesService.getPhrases(),
            c_2<ArrayList<Setting>, LinkedHashMap<String, String>, List<NotificationSetting>> { settings, phrases -> mapSettingsToNotificationSettings(settings, phrases) })

    fun getNotification(id: Long?): u<Notification> =
            getNotifications().a(n<ArrayList<Notification>, u<Notification>> { notifications -> u.a(notifications.first { notification: Notification -> notification.id == id }) })

    fun getNotifications(): u<ArrayList<Notification>> = api.fetchData(api.endpoints.notifications)

    fun updateNotificationSetting(notificationsSetting: NotificationSetting): u<Response<String>> =
            updateNotificationSettings(mapOf(notificationsSetting.id to notificationsSetting.isEnabled!!))

    fun updateNotificationSettings(map: Map<Long, Boolean>): u<Response<String>> = api.call(
            api.endpoints.postNotificationSettings(Request<LinkedHashMap<Long, Boolean>>().apply {
                data = LinkedHashMap(map)
            }))

    fun updateReadNotifications(notificationIds: ArrayList<Long>): u<Response<String>> = api.call(
            api.endpoints.postReadNotifications(Request<ArrayList<Long>>().apply { data = notificationIds }))

}

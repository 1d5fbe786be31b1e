/*
 * Turns a Firebase data message into a PushNotification, reading the id, title, text and badge
 * fields. A missing required field throws IOException, and a non-numeric badge throws
 * NumberFormatException, so callers must handle both.
 */
package com.privivio.beast.modules.notifications

import android.util.Log

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.firebase.messaging.RemoteMessage
import com.privivio.beast.domain.notifications.PushNotification
import com.privivio.beast.modules.system.SystemService

import java.io.IOException

class PushNotificationConverter(private val objectMapper: ObjectMapper, private val systemService: SystemService) {
    private val TAG = javaClass.name

    @Throws(IOException::class, NumberFormatException::class)
    fun convert(remoteMessage: RemoteMessage): PushNotification {
        val data: Map<String, String> = remoteMessage.data
        if (data.isEmpty()) throw IOException("Message had no data")
        Log.d(TAG, "Notification data: $data")

        // The id field is parsed as a JSON array of numbers into a set, for example "[3,7,3]"
        // becomes {3,7}.
        val notificationIds: HashSet<Long> = objectMapper.readValue(data["id"] ?: throw IOException("Message had no id"), object : TypeReference<HashSet<Long>>() {})
        // A missing title falls back to the app name from SystemService.
        val title: String? = data["title"] ?: systemService.appName
        val text: String = data["text"] ?: throw IOException("Message had no text")
        val badge: Int = (data["badge"] ?: throw IOException("Message had no badge")).toInt()

        return PushNotification(notificationIds, title, text, badge)
    }
}

/*
 * Checks push message handling. A valid message posts a notification whose tap reopens
 * MainActivity, which then opens the referenced item or the list once logged in. Messages with
 * missing or malformed fields post nothing. tapNotification posts a message, starts MainActivity
 * with the notification's saved content intent, and finishes the dashboard so the tap is acted on
 * after login.
 */
package com.privivio.beast

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import com.google.firebase.messaging.RemoteMessage
import com.privivio.beast.modules.notifications.PushNotificationService
import com.privivio.beast.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import com.privivio.beast.ui.notification.list.Activity as NotificationList

class PushNotificationTest : AppTest() {
    /**
     * A getter, so each access builds and creates a new service.
     */
    private val service get() = Robolectric.buildService(PushNotificationService::class.java).create().get()

    /**
     * Read again from the notification manager shadow on each access, so it reflects every post so
     * far.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    /**
     * The pairs become the message's data map.
     */
    private fun message(vararg data: Pair<String, String>) = RemoteMessage(mapOf(*data))

    /** Posts a message with [ids] and opens MainActivity with its notification's intent, then logs in. */
    private fun tapNotification(ids: String): MainActivity {
        service.onMessageReceived(message("id" to ids, "title" to "New reply", "text" to "Sam replied.", "badge" to "1"))
        // Reuses the intent held by the notification's PendingIntent, just as a tap would deliver
        // it.
        val intent = shadowOf(notifications.last().contentIntent).savedIntent
        preferences.edit().putBoolean("privacyPolicy.isAccepted", true).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // The result isn't checked. This only waits for the first load before the dashboard is
        // finished.
        idleUntil { lastUrl(activity) != null }
        finishPage(activity, url("dashboard"))
        return activity
    }

    @Test
    fun tapOpensNotificationOnceLoggedInWithNewToken() {
        // After login, this token is the only registered device.
        service.onNewToken("device-token-2")
        val activity = tapNotification("[102]")
        val notification = notifications.single()
        assertEquals("DEFAULT_NOTIFICATION_CHANNEL", notification.channelId)
        assertEquals("New reply", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Sam replied.", notification.extras.getString(Notification.EXTRA_TEXT))
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        assertTrue(intent.hasExtra(PushNotificationService.INTENT))

        // Id 102 leads to forum topic 9, and notification index 1 in the platform state is marked
        // read.
        assertTrue(idleUntil { lastUrl(activity)!!.startsWith(url("forum/topics/9?")) })
        assertTrue(idleUntil { platform.state()["api"]["notifications"][1]["read"].asBoolean() })
        assertEquals(listOf("device-token-2"), platform.state()["devices"].map { it.asText() })
    }

    @Test
    fun tapOnSeveralOpensNotificationList() {
        val activity = tapNotification("[101,103]")
        // Drains every started activity, since the list need not be the first one started.
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.toList()
        assertTrue(started.any { it.component?.className == NotificationList::class.java.name })
    }

    @Test
    fun faultyMessagesPostNothingAndTitleDefaultsToAppName() {
        val valid = arrayOf("id" to "[102]", "title" to "t", "text" to "x", "badge" to "1")
        // An empty message, messages each missing id, text or badge, and one whose badge is "many"
        // (dropLast removes the badge first) must all post nothing.
        service.onMessageReceived(message())
        for (missing in listOf("id", "text", "badge")) {
            service.onMessageReceived(message(*valid.filter { it.first != missing }.toTypedArray()))
        }
        service.onMessageReceived(message(*valid.dropLast(1).toTypedArray(), "badge" to "many"))
        assertTrue(notifications.isEmpty())

        service.onMessageReceived(message(*valid.filter { it.first != "title" }.toTypedArray()))
        // Without a title, the notification uses the app name asserted here.
        assertEquals("World Manager", notifications.single().extras.getString(Notification.EXTRA_TITLE))
    }
}

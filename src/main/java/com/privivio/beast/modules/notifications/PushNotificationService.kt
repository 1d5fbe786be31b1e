/*
 * Receives Firebase messages and shows them as system notifications, and stores refreshed push
 * tokens. onMessageReceived converts the message through PushNotificationConverter and gets the
 * NotificationManager, creating the channel on Oreo or higher. It then posts a notification whose
 * id and PendingIntent request code both come from the first notification id. Tapping the
 * notification opens MainActivity with the PushNotification attached as an extra under INTENT.
 * Dependencies come from a fresh Injector when the service is constructed.
 */
package com.privivio.beast.modules.notifications

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Build
import android.util.Log

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.privivio.beast.Injector
import com.privivio.beast.R
import com.privivio.beast.domain.notifications.PushNotification
import com.privivio.beast.modules.common.VersionUtility
import com.privivio.beast.ui.main.MainActivity

import java.io.IOException

class PushNotificationService : FirebaseMessagingService() {
    private val TAG = javaClass.name
    private val tokenRepository: TokenRepository
    private val pushNotificationConverter: PushNotificationConverter

    /**
     * The system creates this service with no constructor arguments, so its collaborators are
     * pulled from an Injector instead.
     */
    init {
        Injector().let {
            tokenRepository = it.tokenRepository
            pushNotificationConverter = it.pushNotificationConverter
        }
    }

    private fun buildNotification(pushNotification: PushNotification): Notification {
        val notificationBuilder = NotificationCompat.Builder(this, DEFAULT_CHANNEL_ID)

        // When VersionUtility.isMarshmallowOrLower holds, priority, sound and lights are set on
        // the notification itself; where a channel applies, it supplies these settings instead.
        if (VersionUtility.isMarshmallowOrLower) {
            notificationBuilder
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .setLights(Color.BLUE, 1000, 5000)
        }

        // setAutoCancel removes the notification once it is tapped.
        return notificationBuilder.setSmallIcon(R.drawable.notifications)
                .setLargeIcon(BitmapFactory.decodeResource(resources, R.drawable.icon))
                .setContentTitle(pushNotification.title)
                .setContentText(pushNotification.text)
                .setAutoCancel(true)
                .setContentIntent(buildPendingIntent(pushNotification)).build()
    }

    /**
     * CLEAR_TOP reuses an existing MainActivity by clearing the activities above it. Using the
     * notification id as request code keeps PendingIntents for different first ids apart, and
     * FLAG_ONE_SHOT lets each one be sent only once.
     */
    private fun buildPendingIntent(pushNotification: PushNotification): PendingIntent {
        val intent = Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra(INTENT, pushNotification)

        return PendingIntent.getActivity(this, getNotificationId(pushNotification), intent, PendingIntent.FLAG_ONE_SHOT)
    }


    /**
     * The channel uses high importance, the default notification sound, a blue light and badges.
     * The vibration pattern waits 0 ms, vibrates 100 ms, pauses 200 ms and vibrates 100 ms.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private fun createNotificationChannel() = NotificationChannel(
            DEFAULT_CHANNEL_ID,
            getString(R.string.notification_channel_all_name),
            NotificationManager.IMPORTANCE_HIGH)
            .apply {
                description = getString(R.string.notification_channel_all_description)
                lightColor = Color.BLUE
                setSound(
                        RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
                        AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                                .build()
                )
                setShowBadge(true)
                vibrationPattern = longArrayOf(0L, 100L, 200L, 100L)
            }

    /**
     * firstId must be non-null; the Long is narrowed to Int to serve as both the notification id
     * and the request code.
     */
    private fun getNotificationId(pushNotification: PushNotification) = pushNotification.firstId!!.toInt()


    /**
     * This is evaluated on each access, so the channel is created again every time; registering an
     * existing channel id again does not add a second channel.
     */
    private val notificationManager: NotificationManager?
        get() {
            val notificationManager = ContextCompat.getSystemService(this, NotificationManager::class.java)

            if (VersionUtility.isOreoOrHigher && notificationManager != null) {
                notificationManager.createNotificationChannel(createNotificationChannel())
            }
            return notificationManager
        }

    /**
     * A message missing a field or holding a bad number is logged and dropped, and no notification
     * is shown.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage?) {
        try {
            pushNotificationConverter.convert(remoteMessage!!).also {
                notificationManager?.notify(getNotificationId(it), buildNotification(it))
            }
        } catch (e: IOException) {
            Log.e(TAG, e.message, e)
        } catch (e: NumberFormatException) {
            Log.e(TAG, e.message, e)
        }
    }

    /**
     * A null token is ignored; a stored token is the one DeviceService later sends to the backend.
     */
    override fun onNewToken(token: String?) {
        super.onNewToken(token)
        Log.d(TAG, "Refreshed token: $token")
        token?.run { tokenRepository.token = this }
    }

    companion object {
        private const val DEFAULT_CHANNEL_ID = "DEFAULT_NOTIFICATION_CHANNEL"
        /**
         * Public extra key under which the tapped notification's PushNotification is placed in the
         * MainActivity intent.
         */
        const val INTENT = "PUSH_NOTIFICATION"
    }

}

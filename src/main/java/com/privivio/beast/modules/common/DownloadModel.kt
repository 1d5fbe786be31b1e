package com.privivio.beast.modules.common

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri

import java.util.LinkedList

/**
 * The downloads waiting for the write permission, and the receiver that opens the downloads list
 * when a download's notification is tapped. The download manager itself is used by the activity.
 */
class DownloadModel(downloadManager: DownloadManager) {
    /**
     * Uris wait here in arrival order until the write permission is granted.
     */
    val queue = LinkedList<Uri>()

    private val notificationClickedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // NEW_TASK is needed because the receiver's context is not an activity.
            context.startActivity(Intent(DownloadManager.ACTION_VIEW_DOWNLOADS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    fun registerReceivers(context: Context) {
        context.registerReceiver(notificationClickedReceiver, IntentFilter(DownloadManager.ACTION_NOTIFICATION_CLICKED))
    }

    /**
     * Pair with registerReceivers: unregistering a receiver that is not registered throws
     * IllegalArgumentException.
     */
    fun unregisterReceivers(context: Context) {
        context.unregisterReceiver(notificationClickedReceiver)
    }
}

package com.privivio.beast.modules.common

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens URIs outside the app, in whatever app views them (the browser for web pages).
 */
class ExternalBrowserService(private val context: Context) {
    /**
     * Throws ActivityNotFoundException when no installed app handles the URI.
     */
    fun open(uri: Uri) {
        // The context may be the application, so the activity needs a task of its own.
        context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

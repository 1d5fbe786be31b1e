/*
 * Holds a pending WebView geolocation prompt until the user's answer is known.
 */
package com.privivio.beast.ui.main.webview

import android.net.Uri
import android.webkit.GeolocationPermissions

class LocationRequest(
    private val origin: Uri,
    private val callback: GeolocationPermissions.Callback
) {
    fun apply(response: Boolean) {
        // Passing false for retain means the WebView does not remember the answer for the origin.
        callback.invoke(origin.toString(), response, false)
    }
}

/*
 * Defines the main screen's presenter and view contract on top of the header contract. WebView
 * callbacks and the JavaScript bridge call into the presenter for downloads, back navigation,
 * refresh, intents and location prompts. The presenter in turn asks the view to run downloads,
 * show the notification-settings and web-view-error modals, and request location permission.
 */
package com.privivio.beast.ui.main

import android.content.Intent
import android.net.Uri

import com.privivio.beast.ui.header.HeaderActivityContract
import com.privivio.beast.ui.main.webview.LocationRequest
import com.privivio.beast.ui.main.webview.WebViewContract
import com.privivio.beast.ui.main.webview.swipe.SwipeRefreshWebView

interface MainActivityContract {
    interface Presenter : HeaderActivityContract.Presenter {
        /**
         * The presenter holds this swipe-refresh web view and the client bound below, so both
         * binds come before any web interaction.
         */
        fun bindWebView(webView: SwipeRefreshWebView)

        fun onOrientationChange()

        override fun onRefresh()

        fun bindWebViewClient(webViewClient: WebViewContract.View)

        fun onBackPressed()

        fun downloadFile(uri: Uri)

        fun handleIntent(intent: Intent)

        fun requestLocationPermission(locationRequest: LocationRequest)

    }

    interface View : HeaderActivityContract.View {
        fun downloadFile(uri: Uri)

        /**
         * onAccept runs only if the user accepts the modal.
         */
        fun showModalNotificationSettingsReview(onAccept: () -> Unit)

        fun showModalWebviewError()

        fun requestLocationPermission(locationRequest: LocationRequest)
    }
}

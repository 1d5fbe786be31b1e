/*
 * Handles the WebView's browser-chrome events. Popup windows are caught by a throwaway WebView and
 * routed to the external browser or back into the original view. Progress goes to the web-view
 * presenter, file chooser and location prompts to the main presenter, and fullscreen video goes
 * through the FullscreenViewComponent. The end or failure of a fullscreen video's playback leaves
 * fullscreen just as the page's own hide request does.
 */
package com.privivio.beast.ui.main.webview

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaPlayer
import android.net.Uri
import android.os.Message
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.VideoView

import com.privivio.beast.domain.common.RequestCode
import com.privivio.beast.modules.common.ExternalBrowserService
import com.privivio.beast.modules.common.UriService
import com.privivio.beast.modules.file.FileChooserService
import com.privivio.beast.ui.main.MainActivityContract

class WebChromeClient(
    private val fileChooserService: FileChooserService,
    private val uriService: UriService,
    private val mainActivityPresenter: MainActivityContract.Presenter,
    private val webViewPresenter: WebViewContract.Presenter,
    private val fullscreenViewComponent: FullscreenViewComponent,
    private val externalBrowserService: ExternalBrowserService,
    private val context: Context
) : android.webkit.WebChromeClient(), MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    /**
     * Returning true after sending the transport tells the WebView a window was supplied. The new
     * WebView never shows anything: the first URL it starts or loads is redirected, then it is
     * destroyed.
     */
    override fun onCreateWindow(originalWebView: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMessage: Message): Boolean {
        val targetWebView = WebView(context)
        targetWebView.webViewClient = object : android.webkit.WebViewClient() {
            override fun onLoadResource(view: WebView, url: String) {
                handle(url)
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                handle(url)
            }

            private fun handle(url: String) {
                // The choice depends on the opening page's URL, not the popup's: an allowed page
                // sends the popup to the external browser, otherwise the popup URL replaces the
                // current page.
                if (uriService.shouldAllowNewWindowFrom(uriService.parse(originalWebView.url))) {
                    externalBrowserService.open(uriService.parse(url))
                } else {
                    originalWebView.loadUrl(url)
                }

                targetWebView.destroy()
            }
        }

        (resultMessage.obj as WebView.WebViewTransport).webView = targetWebView
        resultMessage.sendToTarget()

        return true
    }

    override fun onProgressChanged(view: WebView, progress: Int) {
        webViewPresenter.setWebViewProgress(progress)
    }

    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParameters: android.webkit.WebChromeClient.FileChooserParams
    ): Boolean {
        // Write permission is requested before the chooser, which also offers image capture;
        // filePathCallback goes with the intent so the chooser's result can be delivered to it.
        mainActivityPresenter.requestWritePermissions()
        mainActivityPresenter.startActivity(fileChooserService.getImageCaptureAndFileChooserIntent(filePathCallback),
            RequestCode.FILE_CHOOSER)

        // True tells the WebView this client handles the chooser and its callback.
        return true
    }

    override fun onShowCustomView(view: View, callback: android.webkit.WebChromeClient.CustomViewCallback) {
        val container = fullscreenViewComponent.getFrameLayout(view, callback)
        // A null container means a view was already fullscreen and getFrameLayout already
        // dismissed this one.
        if (container != null) {
            // The page's video plays in a VideoView, either the custom view or its focused child.
            val videoView = (view as? FrameLayout)?.focusedChild as? VideoView ?: view as? VideoView
            videoView?.setOnCompletionListener(this)
            videoView?.setOnErrorListener(this)
            mainActivityPresenter.showFullScreenView(container)
        }
    }

    /**
     * Playback finishing exits fullscreen as though the page had asked to hide the view.
     */
    override fun onCompletion(mediaPlayer: MediaPlayer) {
        mediaPlayer.stop()
        onHideCustomView()
    }

    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        onHideCustomView()
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true
    }

    override fun onHideCustomView() {
        // Only hides the activity's fullscreen view when a view was actually torn down, so
        // repeated hide calls do nothing.
        if(fullscreenViewComponent.destroyFrameLayout()) {
            mainActivityPresenter.hideFullScreenView()
        }
    }

    override fun onGeolocationPermissionsShowPrompt(
        originString: String,
        callback: GeolocationPermissions.Callback
    ) {
        val uri = uriService.parse(originString)
        val locationRequest = LocationRequest(uri, callback)

        // Origins the URI service does not count as same-origin are denied at once without asking
        // the user; others wait for the presenter, which answers later through
        // LocationRequest.apply.
        if (!uriService.isSameOrigin(uri)) locationRequest.apply(false)

        else mainActivityPresenter.requestLocationPermission(locationRequest)
    }
}

/*
 * Controls page loading for the bound WebView and watches for stalled loads. Each URL the page
 * navigates to is passed to the presenter instead of loading directly. Progress updates reset a
 * timer that blanks the page and reports an error if no update comes within the request timeout.
 * bindWebView must run before loadUrl, execJS or the timeout fires, because webView is lateinit.
 */
package com.privivio.beast.ui.main.webview

import android.annotation.TargetApi
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.util.Log
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView

import com.privivio.beast.Application
import com.privivio.beast.ApplicationModule
import com.privivio.beast.modules.common.UriService
import com.privivio.beast.ui.main.webview.swipe.SwipeEnabledTouchListener

import org.apache.http.util.EncodingUtils

class WebViewClient(
    private val uriService: UriService,
    private val presenter: WebViewContract.Presenter
) : android.webkit.WebViewClient(), WebViewContract.View {
    /**
     * While true, progress updates set no timeout; it is reset when each page finishes.
     */
    private var isFileAttached = false
    /**
     * Set after a timeout so the next navigation passes even if blocked.
     */
    private var clearView = false
    private lateinit var webView: WebView
    /**
     * Created on the thread that builds this client; setProgress and the timeout use it for the
     * delayed error.
     */
    private val handler = Handler()

    override fun bindWebView(webView: WebView) {
        this.webView = webView
        Application.acceptThirdPartyCookies(webView)
        webView.setOnTouchListener(SwipeEnabledTouchListener(this))
    }

    override fun loadUrl(uri: Uri, postData: String?) {
        if (postData == null) {
            Log.d(CLASS_NAME, "HTTP GET $uri")
            webView.loadUrl(uri.toString())
        } else {
            Log.d(CLASS_NAME, "HTTP POST $uri")
            // Post data is sent as UTF-8 bytes.
            webView.postUrl(uri.toString(), EncodingUtils.getBytes(postData, "UTF-8"))
        }
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        Log.d(CLASS_NAME, "PAGE STARTED: $url")
        super.onPageStarted(view, url, favicon)
    }

    override fun onPageFinished(view: WebView, url: String) {
        // A finished page clears the attachment flag, so the next load is timed again.
        setFileAttached(false)
        Log.d(CLASS_NAME, "PAGE FINISHED: $url")
        presenter.pageFinished(url)
        super.onPageFinished(view, url)
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        // Allow unblocked urls to load, or "blocked" urls once the view has been cleared
        val blocked = uriService.isBlocked(request.url)
        // A URL is passed on when it is not blocked, or once after a timeout; the flag is cleared
        // then so the exception holds for one navigation.
        if (!blocked || clearView) {
            clearView = false
            presenter.urlRequested(request.url, null)
        }

        // Always true, so the WebView never follows a link itself; a blocked URL is dropped.
        return true
    }

    override fun onLoadResource(view: WebView, url: String) {
        Log.d(CLASS_NAME, "Load Resource: $url")
        if (presenter.shouldLoadResource(url)) {
            super.onLoadResource(view, url)
        } else {
            // The presenter decides which resources load and handles refused ones.
            presenter.handleFailedResourceLoading(view, url)
        }
    }

    override fun onReceivedError(
        webView: WebView,
        errorCode: Int,
        errorDescription: String,
        failingUrl: String
    ) {
        // Errors are only logged here; stalls are detected by the progress timeout instead.
        val message = String.format("Error: %d %s %s", errorCode, errorDescription, failingUrl)
        Log.e(CLASS_NAME, message)
    }

    @TargetApi(Build.VERSION_CODES.M)
    override fun onReceivedError(
        webView: WebView,
        webResourceRequest: WebResourceRequest,
        webResourceError: WebResourceError
    ) {
        val code = webResourceError.errorCode
        val description = webResourceError.description.toString()
        val failingUrl = webResourceRequest.url.toString()

        // The newer callback is reduced to the older signature so both paths log the same way.
        onReceivedError(webView, code, description, failingUrl)
    }

    override fun setProgress(progress: Int) {
        // Each update cancels the pending timeout. For example, progress 40 schedules onError, 70
        // cancels it and schedules a new one, and 100 cancels without rescheduling.
        handler.removeCallbacksAndMessages(null)
        if (progress != 100 && !isFileAttached) {
            handler.postDelayed({ onError() }, ApplicationModule.REQUEST_TIMEOUT_MILLISECONDS)
        }
    }

    override fun execJS(javascript: String) {
        // Wrapping the script in try/catch sends its exceptions to the console instead of the
        // page.
        val scriptContent = String.format("javascript:try{%s;}catch(e){console.error(e.message);}", javascript)
        webView.loadUrl(scriptContent, null)
    }

    override fun setFileAttached(fileAttached: Boolean) {
        isFileAttached = fileAttached
    }

    private fun onError() {
        // about:blank is loaded after the flag is set, so clearView is already true when the next
        // navigation request arrives.
        clearView = true
        webView.loadUrl("about:blank")
        presenter.onWebviewError()
    }

    companion object {
        private val CLASS_NAME = WebViewClient::class.java.simpleName
    }
}

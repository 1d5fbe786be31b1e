package com.privivio.beast.ui.main.webview

import android.net.Uri
import android.webkit.WebView

/**
 * Contract between the web view's client and the presenter that decides what the web view loads.
 */
interface WebViewContract {

    interface View {
        fun bindWebView(webView: WebView)
        fun execJS(javascript: String)
        /**
         * Loads the URI with a GET, or with a POST of postData when it is given.
         */
        fun loadUrl(uri: Uri, postData: String?)
        fun setFileAttached(fileAttached: Boolean)
        fun setProgress(progress: Int)
    }

    /**
     * shouldLoadResource returns its answer directly, so the decision has to be ready without
     * waiting on a later callback.
     */
    interface Presenter {
        fun handleFailedResourceLoading(webView: WebView, url: String)
        fun onWebviewError()
        fun pageFinished(url: String)
        fun setWebViewProgress(progress: Int)
        fun shouldLoadResource(url: String): Boolean
        fun urlRequested(uri: Uri, postData: String?)
    }
}

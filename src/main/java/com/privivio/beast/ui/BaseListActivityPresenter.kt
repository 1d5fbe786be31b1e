/*
 * Base presenter for list screens. On every resume it refreshes the layout and then the list, and
 * it sends URL loads through a web view client.
 */
package com.privivio.beast.ui

import com.privivio.beast.R
import com.privivio.beast.modules.common.UriService
import com.privivio.beast.modules.system.SystemService
import com.privivio.beast.ui.main.webview.WebViewContract

abstract class BaseListActivityPresenter<T : BaseListActivity<*, *, *>>(
    systemService: SystemService,
    private val webViewClient: WebViewContract.View,
    private val uriService: UriService
) : BaseActivityPresenter<T>(systemService) {

    protected fun handleConnectionError() {
        // On a connection error it loads the logout URI from resources and then navigates back.
        val url = view.applicationContext.getString(R.string.header_logout_uri)
        loadUrl(url)
        view.goBack()
    }

    /**
     * uriService parses the string before it is handed to the web view with a null second
     * argument.
     */
    fun loadUrl(url: String) = webViewClient.loadUrl(uriService.parse(url), null)

    abstract fun updateLayout()

    protected abstract fun updateList()

    override fun onRefresh() {
        return
    }

    override fun onResume() {
        super.onResume()
        // The layout is refreshed before the list on each resume.
        updateLayout()
        updateList()
    }
}

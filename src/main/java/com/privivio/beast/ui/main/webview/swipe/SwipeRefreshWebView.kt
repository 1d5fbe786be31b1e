/*
 * A WebView that can report the newest real page in its history, skipping about:blank entries.
 */
package com.privivio.beast.ui.main.webview.swipe

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

class SwipeRefreshWebView(context: Context, attrs: AttributeSet) : WebView(context, attrs) {

    // Most recent history entry, walking backwards, that isn't about:blank
    fun getLastValidUrl(): String? {
        val webBackForwardList = copyBackForwardList()
        var i = webBackForwardList.currentIndex
        // Walks from the current entry back toward index 0, so forward entries are ignored. With
        // an empty history, currentIndex is -1, the loop never runs and null is returned.
        while (i >= 0) {
            val url = webBackForwardList.getItemAtIndex(i).url
            if ("about:blank" != url) {
                return url
            }
            i--
        }
        return null
    }
}

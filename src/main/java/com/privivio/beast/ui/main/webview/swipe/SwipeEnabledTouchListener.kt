/*
 * Forwards every touch on the web view to the page script. The script reads whether the body
 * carries the header-panel-shown class and passes the result to Swipe.setHeaderPanelShown.
 */
package com.privivio.beast.ui.main.webview.swipe

import android.view.MotionEvent
import android.view.View
import com.privivio.beast.ui.main.webview.WebViewContract

class SwipeEnabledTouchListener(private val view: WebViewContract.View) : View.OnTouchListener {

    companion object {
        private const val UPDATE_SWIPE_JS =
                "Swipe.setHeaderPanelShown(document.body.classList.contains(\"header-panel-shown\"))"
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        view.execJS(UPDATE_SWIPE_JS)
        // Returning false leaves the touch unconsumed, so the web view still gets the event and
        // can scroll.
        return false
    }

}

/*
 * Keeps at most one page-supplied fullscreen view at a time, wrapping it in a full-size
 * FrameLayout for the activity to show. getFrameLayout and destroyFrameLayout must alternate: the
 * view, its container and its dismiss callback are stored together when entering fullscreen and
 * are only read while isFullscreen is true. The stored callback tells the WebView its custom view
 * is gone.
 */
package com.privivio.beast.ui.main.webview

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.privivio.beast.R

/**
 * Keeps the state of the single fullscreen view; the three nullable fields are non-null exactly
 * while isFullscreen is true.
 */
class FullscreenViewComponent(private val context: Context) {
    private var isFullscreen = false
    private var fullscreenView: View? = null
    private var fullscreenViewContainer: FrameLayout? = null
    private var fullscreenViewDismissCallback: android.webkit.WebChromeClient.CustomViewCallback? = null

    /**
     * Returns null while another view is already fullscreen, and dismisses the new view at once
     * through its own callback so the page is not left waiting.
     */
    fun getFrameLayout(view: View, dismissCallback: android.webkit.WebChromeClient.CustomViewCallback): FrameLayout? {
        if(isFullscreen) {
            dismissCallback.onCustomViewHidden()
            return null
        }

        // A new container is built on each entry, so nothing from an earlier session is reused.
        fullscreenViewContainer = FrameLayout(context)
        fullscreenViewContainer!!.setBackgroundResource(R.color.skins_details_video_background_color)
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        fullscreenViewContainer!!.layoutParams = params
        view.layoutParams = params
        fullscreenViewContainer!!.addView(view)
        fullscreenViewContainer!!.visibility = View.VISIBLE

        fullscreenView = view
        fullscreenViewDismissCallback = dismissCallback
        isFullscreen = true

        return fullscreenViewContainer
    }

    /**
     * Reverses getFrameLayout and returns true only when something was torn down, so callers can
     * skip hiding a view that was never shown.
     */
    fun destroyFrameLayout(): Boolean {
        if (isFullscreen) {
            fullscreenView!!.visibility = View.GONE
            fullscreenViewContainer!!.removeView(fullscreenView)
            fullscreenViewContainer!!.visibility = View.GONE
            // Tells the page its custom view was hidden, using the callback stored on entry.
            fullscreenViewDismissCallback!!.onCustomViewHidden()
            isFullscreen = false
            return true
        }

        return false
    }
}

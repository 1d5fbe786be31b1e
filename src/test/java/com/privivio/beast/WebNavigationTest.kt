/*
 * Robolectric tests of the main screen's navigation, run with the RecordingWebView shadow: link
 * handling in the WebViewClient, refresh and back, a load timeout, the reconnect modal,
 * orientation and fullscreen by page type, and resource downloads. Each test starts the main
 * activity, calls client, presenter or activity methods the way the WebView, system or user would,
 * and then checks the last loaded URL, started intents, shown dialogs or window flags.
 */
package com.privivio.beast

import android.app.DownloadManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebResourceRequest
import com.privivio.beast.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@Config(shadows = [RecordingWebView::class])
class WebNavigationTest : MainScreenTest() {
    /**
     * Builds a minimal main-frame GET request with a user gesture for the link and returns whether
     * shouldOverrideUrlLoading took over the load.
     */
    private fun MainActivity.follow(link: String) = webViewClient.shouldOverrideUrlLoading(webView(this),
        object : WebResourceRequest {
            override fun getUrl() = Uri.parse(link)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })

    /**
     * Advances the main looper's clock by whole seconds and runs the delayed tasks that fall due,
     * so timeouts fire without real waiting.
     */
    private fun idleFor(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun linksLoadInWebViewOrExternalBrowser() {
        val activity = startMain().get()
        // A platform link is taken over and loaded by the app itself, with its query string kept
        // intact.
        assertTrue(activity.follow(url("forum/topics/9?page=2")))
        val loaded = Uri.parse(lastUrl(activity))
        assertEquals(url("forum/topics/9?page=2"), loaded.toString())

        // An off-platform link goes to the system browser as an ACTION_VIEW intent.
        activity.follow("https://example.org/page")
        val browser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://example.org/page", browser.dataString)

        // about:blank neither replaces the loaded page nor starts a browser; the sequence drains
        // every remaining started activity, so no ACTION_VIEW intent can hide further down the
        // queue.
        activity.follow("about:blank")
        assertEquals(loaded.toString(), lastUrl(activity))
        assertTrue(generateSequence { shadowOf(app).nextStartedActivity }.none { it.action == Intent.ACTION_VIEW })
    }

    @Test
    fun refreshReloadsLastValidPageAndBackFollowsLogin() {
        val activity = startMain().get()
        val web = shadowOf(webView(activity))
        // History ends in about:blank, so refresh reloads the page before it, with a query string
        // appended, as the "?" in the check shows.
        web.pushEntryToHistory(url("forum/topics/9"))
        web.pushEntryToHistory("about:blank")
        activity.presenter.onRefresh()
        assertTrue(lastUrl(activity)!!.startsWith(url("forum/topics/9?")))
        // With an api/ URL last, refresh loads the dashboard instead.
        web.pushEntryToHistory(url("api/user/profile"))
        activity.presenter.onRefresh()
        assertTrue(lastUrl(activity)!!.startsWith(url("dashboard?")))

        // Logged out, back leaves the screen even with web history; logged in, it goes back a page.
        activity.onBackPressed()
        assertEquals(0, web.goBackInvocations)
        assertTrue(activity.isFinishing)
        finish(activity, url("dashboard"))
        activity.onBackPressed()
        assertEquals(1, web.goBackInvocations)
    }

    @Test
    fun loadTimeoutClearsPageAndOffersRetry() {
        val activity = startMain().get()
        finish(activity, lastUrl(activity)!!)
        // Progress reaching 100 ends the wait, so even 121 seconds later the page is not cleared.
        activity.webViewClient.setProgress(40)
        activity.webViewClient.setProgress(100)
        idleFor(121)
        assertFalse(lastUrl(activity) == "about:blank")

        // Progress held at 40 for 120 seconds trips the timeout: the view is cleared to
        // about:blank, the error dialog appears, and OK then loads login/next.
        activity.webViewClient.setProgress(40)
        idleFor(120)
        assertEquals("about:blank", lastUrl(activity))
        assertTrue(idleUntil { latestDialogTitle() == app.getString(R.string.error_webview_title) })
        clickDialogOk()
        assertTrue(lastUrl(activity)!!.startsWith(url("login/next?")))
    }

    @Test
    fun unreachablePlatformShowsReconnectModal() {
        val controller = startMain()
        // With the server stopped, the pause and resume that follow make the app find the platform
        // unreachable.
        platform.stop()
        controller.pause().resume()
        assertTrue(idleUntil { latestDialogTitle() == app.getString(R.string.reconnectTitle) })
    }

    @Test
    fun horizontalPagesTurnLandscapeAndFullscreen() {
        val activity = startMain().get()
        // Compares the flags for equality, so any other flag set alongside FULLSCREEN counts as
        // not fullscreen.
        fun fullscreen() = activity.window.decorView.systemUiVisibility == View.SYSTEM_UI_FLAG_FULLSCREEN
        finish(activity, url("training/viewHtmlTraining/3"))
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)
        assertTrue(fullscreen())

        // SCORM pages keep the orientation and go fullscreen only in landscape.
        finish(activity, url("scorm/takeScorm.php"))
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.requestedOrientation)
        assertFalse(fullscreen())
        // Switching the qualifiers to landscape and delivering the configuration change is what
        // turns fullscreen on for the SCORM page.
        RuntimeEnvironment.setQualifiers("+land")
        activity.onConfigurationChanged(activity.resources.configuration)
        assertTrue(fullscreen())
    }

    @Test
    fun sameOriginDownloadableResourceGoesToDownloads() {
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = startMain().get()
        // A same-origin script and a cross-origin PDF leave the recorder running; only the
        // same-origin download path stops it and sends one request to DownloadManager.
        activity.webViewClient.onLoadResource(webView(activity), url("res/app.js"))
        activity.webViewClient.onLoadResource(webView(activity), "https://cdn.example.org/guide.pdf")
        assertFalse(recorder(activity).stopped)
        activity.webViewClient.onLoadResource(webView(activity), url("documents/files/7/download"))
        assertTrue(recorder(activity).stopped)
        val downloads = shadowOf(activity.getSystemService(DownloadManager::class.java))
        assertTrue(idleUntil { downloads.requestCount == 1 })
    }
}

/*
 * Checks the JavaScript bridge that the main web view registers as AndroidApp, and the media type
 * rules it uses to choose between preview and download. The first test calls bridge methods
 * directly. It reads their effects from started activities, the download manager's request count
 * and the last request headers seen by the platform. The second test exercises MediaTypeService on
 * its own with raw type strings.
 */
package com.privivio.beast

import android.Manifest
import android.app.DownloadManager
import android.content.Intent
import android.net.Uri
import android.webkit.WebSettings
import com.privivio.beast.modules.common.MediaTypeService
import com.privivio.beast.ui.main.webview.WebAppInterface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import com.privivio.beast.ui.preview.image.Activity as PreviewImageActivity
import com.privivio.beast.ui.preview.video.Activity as PreviewVideoActivity

class JsBridgeTest : AppTest() {
    @Test
    fun bridgePreviewsOrDownloadsContentOpensTabsAndSendsHead() {
        val activity = startMain().get()
        // Calling the registered object directly skips page JavaScript entirely.
        val bridge = shadowOf(webView(activity)).getJavascriptInterface("AndroidApp") as WebAppInterface
        // The page that holds the bridge loads no plain-HTTP content into an HTTPS page.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView(activity).settings.mixedContentMode)
        val started = shadowOf(app)
        // Discards intents left over from startup, so nextStartedActivity returns only the
        // previews started below.
        started.clearNextStartedActivities()
        for ((type, screen) in listOf("image/png" to PreviewImageActivity::class, "video/mp4" to PreviewVideoActivity::class)) {
            // The same .png URL is sent with both types, so the screen follows the type argument,
            // not the file extension. The preview receives the second URL after uriService.parse.
            bridge.handleContent(url("files/photo.png"), url("files/photo.png?view=1"), type, false)
            val preview = started.nextStartedActivity
            assertEquals(screen.java.name, preview.component!!.className)
            assertEquals(activity.uriService.parse(url("files/photo.png?view=1")), preview.data)
        }

        // Write permission granted: other types, and forced downloads, go to the download manager.
        started.grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val downloads = shadowOf(activity.getSystemService(DownloadManager::class.java))
        bridge.handleContent(url("documents/files/7/download"), url("documents/files/7/view"), "application/pdf", false)
        // The final true forces a download even though image/png is previewable.
        bridge.handleContent(url("files/photo.png"), url("files/photo.png?view=1"), "image/png", true)
        // Both requests are polled for, and the null check after shows neither one started an
        // activity.
        assertTrue(idleUntil { downloads.requestCount == 2 })
        assertNull(started.nextStartedActivity)

        bridge.openInNewTab("https://elsewhere.example/page")
        val tab = started.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, tab.action)
        assertEquals(Uri.parse("https://elsewhere.example/page"), tab.data)

        val before = platform.lastRequestHeaders()
        bridge.handleHeadRequest(url("files/avatar.png"))
        // This is a reference comparison: a new headers object appears once the HEAD request
        // reaches the platform.
        assertTrue(idleUntil { platform.lastRequestHeaders() !== before })
        // The HEAD request carries the same User-Agent that Application builds for the app.
        assertEquals(Application.buildUserAgentHeader(app), platform.lastRequestHeaders().getFirst("User-Agent"))
    }

    @Test
    fun onlyImagesAndVideosTheViewsShowArePreviewable() {
        val types = MediaTypeService()
        fun image(type: String) = types.isPreviewableImage(types.parse(type))
        fun video(type: String) = types.isPreviewableVideo(types.parse(type))
        // Matching ignores case and anything after ';', as image/PNG and the charset parameter
        // show.
        for (type in listOf("image/jpeg", "image/PNG", "image/gif; charset=binary", "image/webp", "image/bmp")) {
            assertTrue(type, image(type) && !video(type))
        }
        for (type in listOf("video/mp4", "video/webm", "video/3gpp")) {
            assertTrue(type, video(type) && !image(type))
        }
        // SVG, TIFF, QuickTime, a non-media type, an image subtype under text/ and a bare subtype
        // are all refused.
        for (type in listOf("image/svg+xml", "image/tiff", "video/quicktime", "application/pdf", "text/png", "png", "")) {
            assertFalse(type, image(type) || video(type))
        }
    }
}

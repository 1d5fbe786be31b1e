/*
 * Checks the two preview screens opened with a content URI. The image screen loads its picture
 * over HTTP, and the video screen passes the stream to VideoView along with the session cookie.
 * The URI, headers and media controller given to VideoView are read from its private fields by
 * reflection.
 */
package com.privivio.beast

import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import android.webkit.CookieManager
import android.widget.MediaController
import android.widget.VideoView
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVideoView
import org.robolectric.util.ReflectionHelpers.getField
import com.privivio.beast.ui.preview.image.Activity as ImagePreview
import com.privivio.beast.ui.preview.video.Activity as VideoPreview

class PreviewTest : AppTest() {
    @Test
    fun imagePreviewLoadsThroughAppClient() {
        Glide.tearDown() // drops a Glide left over from an earlier test's application
        val intent = Intent(app, ImagePreview::class.java).setData(Uri.parse(url("files/photo.png")))
        val activity = Robolectric.buildActivity(ImagePreview::class.java, intent).setup().get()
        val photo = activity.findViewById<PhotoView>(R.id.previewImage)
        assertTrue(idleUntil { photo.drawable != null })
        // This asserted User-Agent shows the image request went through the app's own HTTP client
        // setup.
        assertEquals("World Manager/2.1.31", platform.lastRequestHeaders().getFirst("User-Agent"))
    }

    @Test
    fun videoPreviewStreamsWithSessionCookieAndBackCloses() {
        // The cookie stored for the base URL should come back as the only header given to
        // VideoView.
        CookieManager.getInstance().setCookie(platform.baseUrl(), "sid=abc")
        val uri = Uri.parse(url("files/clip.mp4"))
        val intent = Intent(app, VideoPreview::class.java).setData(uri)
        val activity = Robolectric.buildActivity(VideoPreview::class.java, intent).setup().get()
        val video = activity.findViewById<VideoView>(R.id.previewVideo)
        assertEquals(uri, getField<Uri>(video, "mUri"))
        assertEquals(mapOf("Cookie" to "sid=abc"), getField<Map<String, String>>(video, "mHeaders"))
        // The video is started as soon as the screen is set up.
        assertEquals(ShadowVideoView.START, shadowOf(video).currentVideoState)
        val controller = getField<MediaController>(video, "mMediaController")
        // Back on the media controller finishes the activity, so leaving works even while the
        // controller has focus.
        controller.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertTrue(activity.isFinishing)
    }
}

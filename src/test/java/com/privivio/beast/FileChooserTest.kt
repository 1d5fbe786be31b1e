/*
 * Checks file choosing for pages: the web chrome client opens a chooser for content, offering
 * image capture only when a camera app is installed, and the result or a cancel goes back to the
 * page's callback; FileChooserService keeps one waiting callback at a time.
 */
package com.privivio.beast

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.provider.MediaStore
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import com.privivio.beast.domain.common.RequestCode
import com.privivio.beast.modules.file.FileChooserService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class FileChooserTest : AppTest() {
    /**
     * Every value the callback receives, in order; a null entry is a cancel.
     */
    private val received = mutableListOf<List<Uri>?>()
    private val callback = ValueCallback<Array<Uri>> { received.add(it?.toList()) }

    /** A camera app that answers image capture. */
    private fun installCamera() = shadowOf(app.packageManager).addResolveInfoForIntent(
        Intent(MediaStore.ACTION_IMAGE_CAPTURE),
        ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.camera"; name = "Capture" } })

    /**
     * Minimal chooser parameters: a single file of any type, with no capture requested.
     */
    private val params = object : WebChromeClient.FileChooserParams() {
        override fun getMode() = MODE_OPEN
        override fun getAcceptTypes() = arrayOf("*/*")
        override fun isCaptureEnabled() = false
        override fun getTitle(): CharSequence? = null
        override fun getFilenameHint(): String? = null
        override fun createIntent() = Intent()
    }

    @Test
    fun pageFileChooserOpensChooserAndGetsTheResult() {
        val activity = startMain().get()
        val chosen = Uri.parse("content://media/external/file/5")
        // One pass returns a picked file, the other a cancel with no data, and both have to end in
        // the same callback.
        for ((result, data) in listOf(Activity.RESULT_OK to Intent().setData(chosen), Activity.RESULT_CANCELED to null)) {
            assertTrue(activity.webChromeClient.onShowFileChooser(webView(activity), callback, params))
            val started = shadowOf(activity).nextStartedActivityForResult
            assertEquals(RequestCode.FILE_CHOOSER.value, started.requestCode)
            assertEquals(Intent.ACTION_CHOOSER, started.intent.action)
            assertEquals(Intent.ACTION_GET_CONTENT, started.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
            // No camera app: no capture offered.
            assertNull(started.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS))
            // Answers the chooser the way the system would after the user picks a file or backs
            // out.
            shadowOf(activity).receiveResult(started.intent, result, data)
        }
        // An OK with data gives the chosen URI as a one-element list; a cancel gives null.
        assertEquals(listOf(listOf(chosen), null), received)
    }

    @Test
    fun attachFileRules() {
        // The service is built directly on the application, apart from any activity.
        val service = FileChooserService(app)
        // No page waits for a file.
        assertFalse(service.attachFile(Intent().setData(Uri.parse("content://x/1")), Activity.RESULT_OK))
        installCamera()
        service.getImageCaptureAndFileChooserIntent(callback)
        val chooser = service.getImageCaptureAndFileChooserIntent(callback)
        // The second chooser cancels the first one's callback.
        assertEquals(listOf(null), received)
        // A camera app: its capture is offered; OK without data hands over the captured photo.
        val capture = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)!!.single() as Intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.action)
        assertTrue(service.attachFile(null, Activity.RESULT_OK))
        // The photo is identified by the capture intent's EXTRA_OUTPUT URI, which the service set
        // before the camera ran.
        assertEquals(listOf(capture.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)), received[1])
        // The callback is used up.
        assertFalse(service.attachFile(null, Activity.RESULT_OK))
    }
}

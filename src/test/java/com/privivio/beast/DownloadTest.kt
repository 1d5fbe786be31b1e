/*
 * Checks file downloads from the main screen: the app asks for write storage permission, enqueues
 * nothing while it is denied, and once it is granted enqueues each waiting download with the
 * session cookie and a file name taken from the server's header or from the path. A helper answers
 * permission requests the way the system screen does.
 */
package com.privivio.beast

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.Intent
import android.content.pm.PackageManager
import android.webkit.CookieManager
import com.fasterxml.jackson.databind.node.ObjectNode
import com.privivio.beast.domain.common.RequestCode
import com.privivio.beast.ui.main.MainActivity
import com.privivio.beast.ui.main.webview.WebAppInterface
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Answers the activity's pending permission request the way the system's permission screen does. */
fun answerPermissionRequest(activity: MainActivity, grant: Boolean) {
    // The pending request appears as a started activity whose intent lists the permission names;
    // the answer repeats those names and gives each the same result, so a request for several
    // permissions is granted or denied as a whole.
    val request = shadowOf(activity).nextStartedActivityForResult.intent
    val names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
    val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
    shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent()
        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(names.size) { result }))
}

class DownloadTest : AppTest() {
    @Test
    fun downloadsWaitForWritePermissionThenCarryCookieAndFilename() {
        val activity = startMain().get()
        // The main screen asks for a permission on start; it is denied first so the download's own
        // request can be told apart from it.
        val askedAtStart = shadowOf(activity).lastRequestedPermission
        answerPermissionRequest(activity, false)
        CookieManager.getInstance().setCookie(platform.baseUrl(), "session=s1")
        val downloads = shadowOf(activity.getSystemService(DownloadManager::class.java))
        val report = url("pdfgen/generatePDF.php")
        val document = url("documents/files/7/download")
        // Lets the server answer with a file name holding parent-directory steps, to check that
        // they are dropped.
        synchronized(platform) { (platform.state()["files"]["/documents/files/7/download"] as ObjectNode).put("filename", "../../quarterly-report.pdf") }

        // A download started while write permission is missing brings a new permission request
        // instead of a download.
        shadowOf(webView(activity)).downloadListener.onDownloadStart(report, "", "", "application/pdf", 0)
        val asked = shadowOf(activity).lastRequestedPermission
        assertNotSame(askedAtStart, asked)
        assertEquals(RequestCode.WRITE_STORAGE.value, asked.requestCode)
        assertArrayEquals(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), asked.requestedPermissions)
        ShadowToast.reset()
        answerPermissionRequest(activity, false)
        assertEquals(activity.getString(R.string.errorDownloadPermission), ShadowToast.getTextOfLatestToast())
        // A denial enqueues nothing but keeps the report waiting: after the later grant both
        // downloads go out.
        assertEquals(0, downloads.requestCount)

        (shadowOf(webView(activity)).getJavascriptInterface("AndroidApp") as WebAppInterface)
            .handleContent(document, url("documents/files/7/view"), "application/pdf", true)
        // The page's handleContent download also waits, since permission is still missing.
        assertEquals(0, downloads.requestCount)
        answerPermissionRequest(activity, true)
        assertTrue(idleUntil { downloads.requestCount == 2 })
        // The two requests are keyed by URL, so their enqueue order does not matter to the checks.
        val requests = (0L..1L).map { shadowOf(downloads.getRequest(it)) }.associateBy { it.uri.toString() }
        assertEquals(setOf(report, document), requests.keys)
        // No Content-Disposition (the stand-in 404s it): the renamed path segment.
        assertEquals("stats.pdf", requests[report]!!.destination.lastPathSegment)
        assertEquals("quarterly-report.pdf", requests[document]!!.destination.lastPathSegment)
        // The header's filename is "../../quarterly-report.pdf": its directories are dropped.
        assertTrue(requests[document]!!.destination.path.endsWith("/Download/wm-downloads/quarterly-report.pdf"))
        for (request in requests.values) {
            assertTrue(request.requestHeaders.any { it.first == "Cookie" && it.second.contains("session=s1") })
        }
    }
}

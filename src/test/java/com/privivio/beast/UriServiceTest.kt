/*
 * Checks UriService, taken from a started main screen. It covers how same-origin URLs get the app
 * query parameters, which paths count as downloads or bogus files, and what names downloads
 * receive. The added mobileDisplay value follows the activity's desktop mode.
 */
package com.privivio.beast

import android.net.Uri
import com.privivio.beast.modules.common.UriService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class UriServiceTest : AppTest() {
    /**
     * Set by start(), which each test calls before using it.
     */
    private lateinit var uris: UriService

    private fun start() = startMain().get().also { uris = it.uriService }

    private fun uri(path: String) = Uri.parse(url(path))

    @Test
    fun sameOriginGetsPlatformAndAppQueriesOnce() {
        val activity = start()
        // The relative path resolves against the base URL and keeps x=1, while mobileDisplay,
        // mobileApp and appVersion are added.
        val relative = uris.parse("/dashboard?x=1")
        assertEquals(url("dashboard"), relative.buildUpon().clearQuery().build().toString())
        assertEquals(listOf("1", "true", "true", "2.1.31"), listOf("x", "mobileDisplay", "mobileApp", "appVersion").map { relative.getQueryParameter(it) })

        activity.systemService.setDesktopMode(true)
        // App parameters are replaced, not duplicated: in desktop mode mobileDisplay=true becomes
        // one false, mobileApp=false becomes one true, and x=1 stays once.
        val reparsed = uris.parse(url("dashboard?mobileDisplay=true&mobileApp=false&x=1"))
        assertEquals(listOf("false"), reparsed.getQueryParameters("mobileDisplay"))
        assertEquals(listOf("true"), reparsed.getQueryParameters("mobileApp"))
        assertEquals(listOf("1"), reparsed.getQueryParameters("x"))

        // URLs from another origin come back unchanged.
        assertEquals("https://other.example.com/a?b=1", uris.parse("https://other.example.com/a?b=1").toString())
        // Switching http to https still counts as the same origin.
        assertTrue(uris.isSameOrigin(Uri.parse(url("x").replace("http:", "https:"))))
    }

    @Test
    fun downloadableBogusAndRenamedFiles() {
        start()
        for (path in listOf("files/report.docx", "documents/files/7/view", "stats/generatePDF.php",
                "kpi/print", "download.php?a=5", "go/123")) {
            assertTrue(path, uris.isDownloadable(uri(path)))
        }
        // download.php needs a query, and preview paths are never downloads.
        for (path in listOf("dashboard", "documents/files/7/preview", "download/7/preview", "stats/index.php", "download.php")) {
            assertFalse(path, uris.isDownloadable(uri(path)))
        }
        assertTrue(uris.isBogusFile(uri("files/{{name}}")))
        assertFalse(uris.isBogusFile(uri("files/report.docx")))
        // A last segment without an extension is bogus, unless it names a download mode or an external link.
        assertTrue(uris.isBogusFile(uri("files/report")))
        for (path in listOf("documents/files/7/download", "documents/files/7/view", "documents/files/7/preview", "go/123")) {
            assertFalse(path, uris.isBogusFile(uri(path)))
        }
        // printUsers becomes report.pdf, and export.php maps to stats.xls like generateExcel.php.
        // Names with their own extension, such as photo.png, pass through.
        assertEquals(listOf("report.pdf", "stats.pdf", "stats.xls", "stats.xls", "stats.csv", "photo.png"),
            listOf("printUsers", "generatePDF.php", "generateExcel.php", "export.php", "generateCSV.php", "photo.png").map { uris.renameForDownload(it) })
    }
}

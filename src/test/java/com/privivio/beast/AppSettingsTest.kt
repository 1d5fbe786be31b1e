/*
 * Runs the app with changed app settings and checks its start: a missing Android release blocks
 * the app, a newer release asks for an update, default skin colours reach the toolbar, and stored
 * credentials are posted to the login page.
 */
package com.privivio.beast

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.appcompat.widget.Toolbar
import com.fasterxml.jackson.databind.node.ObjectNode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@Config(shadows = [RecordingWebView::class])
class AppSettingsTest : MainScreenTest() {
    /**
     * A getter, so every use reads the server's current app/settings node and an edit changes what
     * the app fetches next.
     */
    private val settings get() = platform.state()["api"]["app/settings"] as ObjectNode

    @Test
    fun missingReleaseDisablesAppAndNewerReleaseAsksForUpdate() {
        settings.putNull("android")
        val activity = launch().get()
        assertTrue(idleUntil { latestDialogTitle() == app.getString(R.string.appDisabledTitle) })
        // No page is loaded while the app is disabled.
        assertNull(lastUrl(activity))

        // Retrying checks again: a release newer than the app asks for the update.
        settings.putObject("android").put("version", "9.0.0").put("downloadUrl", "https://downloads.example.com/9.apk")
        clickDialogOk()
        assertTrue(idleUntil { latestDialogTitle() == app.getString(R.string.updateTitle) })
        clickDialogOk()
        val update = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, update.action)
        assertEquals("https://downloads.example.com/9.apk", update.dataString)

        // Versions compare as versions, not as text: the app's 2.1.31 is newer than 2.1.4.
        settings.putObject("android").put("version", "2.1.4").put("downloadUrl", "https://downloads.example.com/old.apk")
        var valid = false
        // The callback running shows that 2.1.4 is accepted as not newer than the app.
        activity.presenter.updateAppSettings { valid = true }
        assertTrue(idleUntil { valid })
    }

    @Test
    fun defaultSkinColoursReachToolbar() {
        val toolbar = startMain().get().findViewById<Toolbar>(R.id.toolbar)
        assertTrue(idleUntil { (toolbar.background as ColorDrawable).color == Color.parseColor("#1E3A5F") })
    }

    @Test
    fun storedCredentialsLogInAutomatically() {
        storeCredentials("ann", "s3cret")
        val activity = launch().get()
        assertTrue(idleUntil { recorder(activity).posted != null })
        // The recorded post is the login URL followed by a space and the form body holding the
        // stored credentials.
        assertTrue(recorder(activity).posted!!.startsWith(url("login/next")))
        assertTrue(recorder(activity).posted!!.endsWith(" username=ann&password=s3cret&submitFrm=true"))
        // The login goes out as a post only: no URL is loaded with a GET.
        assertNull(lastUrl(activity))
    }
}

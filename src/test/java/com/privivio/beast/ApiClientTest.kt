/*
 * Checks the app's network client against the platform server: requests carry the WebView's
 * session cookie and the app's user agent, phrases and skin colours are served from cache until a
 * non-cached skin fetch replaces them, and skin details survive Java serialization. Each test
 * starts the main screen first and reaches the services through that activity.
 */
package com.privivio.beast

import android.graphics.Color
import android.webkit.CookieManager
import com.fasterxml.jackson.databind.node.ObjectNode
import com.privivio.beast.domain.branding.skins.Appearance
import com.privivio.beast.domain.branding.skins.Button
import com.privivio.beast.domain.branding.skins.Buttons
import com.privivio.beast.domain.branding.skins.Details
import com.privivio.beast.domain.branding.skins.Style
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

class ApiClientTest : AppTest() {
    /** Subscribes to [single] and runs the main looper until its value arrives. */
    private fun <T> await(single: Single<T>): T {
        // The subscriber sets value on whichever thread the Single emits on, while idleUntil keeps
        // running the main looper; a Single that never emits fails the assertion once idleUntil
        // gives up after its time limit.
        var value: T? = null
        single.subscribe { it -> value = it }
        assertTrue(idleUntil { value != null })
        return value!!
    }

    private fun changeStandIn(path: String, field: String, value: String) {
        // Changes the server's stored JSON in place while holding the server object's lock; path
        // is a JSON pointer, so a slash inside a key is written as ~1, as in the skins paths
        // below.
        synchronized(platform) { (platform.state().at(path) as ObjectNode).put(field, value) }
    }

    @Test
    fun requestsCarrySessionCookieAndUserAgent() {
        val activity = startMain().get()
        CookieManager.getInstance().setCookie(platform.baseUrl(), "sid=abc")
        await(activity.skinsService.getUserSkinColors())
        val headers = platform.lastRequestHeaders()
        assertTrue(headers.getFirst("Cookie").split("; ").contains("sid=abc"))
        // The user agent is compared in full, so a change to the app's version name breaks this
        // test.
        assertEquals("World Manager/2.1.31", headers.getFirst("User-Agent"))
    }

    @Test
    fun phrasesAndSkinsAreCachedUntilSkinsRefetch() {
        val activity = startMain().get()
        assertEquals("OK", await(activity.phrasesService.getPhrases())["button.ok"])
        changeStandIn("/api/i18n", "button.ok", "Okay")
        // Still the old text: once cached, the phrases are not fetched again.
        assertEquals("OK", await(activity.phrasesService.getPhrases())["button.ok"])

        val skins = activity.skinsService
        assertEquals(Color.parseColor("#2A6FB4"), await(skins.getCachedUserSkinColors()).headerBackgroundColor)
        changeStandIn("/api/branding~1skins~1me/details/header/background", "color", "#00FF00")
        assertEquals(Color.parseColor("#2A6FB4"), await(skins.getCachedUserSkinColors()).headerBackgroundColor)
        // getUserSkinColors fetches anew, and its result then also becomes the cached value read
        // on the next line.
        assertEquals(Color.GREEN, await(skins.getUserSkinColors()).headerBackgroundColor)
        assertEquals(Color.GREEN, await(skins.getCachedUserSkinColors()).headerBackgroundColor)

        assertEquals(Color.parseColor("#1E3A5F"), await(skins.getCachedDefaultSkinColors()).headerBackgroundColor)
        changeStandIn("/api/branding~1skins~1default/details/header/background", "color", "#0000FF")
        assertEquals(Color.parseColor("#1E3A5F"), await(skins.getCachedDefaultSkinColors()).headerBackgroundColor)
        assertEquals(Color.BLUE, await(skins.getDefaultSkinColors()).headerBackgroundColor)
    }

    @Test
    fun skinDetailsWithButtonsSerialize() {
        val button = Button().apply { initial = Appearance().apply { text = Style().apply { color = "#FFFFFF" } } }
        val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).writeObject(Details().setButtons(Buttons().setPrimary(button))) }
        val copy = ObjectInputStream(ByteArrayInputStream(bytes.toByteArray())).readObject() as Details
        assertEquals("#FFFFFF", copy.buttons.primary.initial.text.color)
    }
}

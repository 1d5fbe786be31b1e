package com.privivio.beast

import android.graphics.Color
import android.webkit.CookieManager
import com.fasterxml.jackson.databind.node.ObjectNode
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ApiClientTest : AppTest() {
    /** Subscribes to [single] and runs the main looper until its value arrives. */
    private fun <T> await(single: Single<T>): T {
        var value: T? = null
        single.subscribe { it -> value = it }
        assertTrue(idleUntil { value != null })
        return value!!
    }

    private fun changeStandIn(path: String, field: String, value: String) {
        synchronized(platform) { (platform.state().at(path) as ObjectNode).put(field, value) }
    }

    @Test
    fun requestsCarrySessionCookieAndUserAgent() {
        val activity = startMain().get()
        CookieManager.getInstance().setCookie(platform.baseUrl(), "sid=abc")
        await(activity.skinsService.getUserSkinColors())
        val headers = platform.lastRequestHeaders()
        assertTrue(headers.getFirst("Cookie").split("; ").contains("sid=abc"))
        assertEquals("World Manager/2.1.31", headers.getFirst("User-Agent"))
    }

    @Test
    fun phrasesAndSkinsAreCachedUntilSkinsRefetch() {
        val activity = startMain().get()
        assertEquals("OK", await(activity.phrasesService.getPhrases())["button.ok"])
        changeStandIn("/api/i18n", "button.ok", "Okay")
        assertEquals("OK", await(activity.phrasesService.getPhrases())["button.ok"])

        val skins = activity.skinsService
        assertEquals(Color.parseColor("#2A6FB4"), await(skins.getCachedUserSkinColors()).headerBackgroundColor)
        changeStandIn("/api/branding~1skins~1me/details/header/background", "color", "#00FF00")
        assertEquals(Color.parseColor("#2A6FB4"), await(skins.getCachedUserSkinColors()).headerBackgroundColor)
        assertEquals(Color.GREEN, await(skins.getUserSkinColors()).headerBackgroundColor)
        assertEquals(Color.GREEN, await(skins.getCachedUserSkinColors()).headerBackgroundColor)

        assertEquals(Color.parseColor("#1E3A5F"), await(skins.getCachedDefaultSkinColors()).headerBackgroundColor)
        changeStandIn("/api/branding~1skins~1default/details/header/background", "color", "#0000FF")
        assertEquals(Color.parseColor("#1E3A5F"), await(skins.getCachedDefaultSkinColors()).headerBackgroundColor)
        assertEquals(Color.BLUE, await(skins.getDefaultSkinColors()).headerBackgroundColor)
    }
}

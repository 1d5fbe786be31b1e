/*
 * Checks that the first start, after its settings check, loads the login page and stores the
 * platform base URL as the preferred URL.
 */
package com.privivio.beast

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class StartTest : AppTest() {
    @Test
    fun opensLoginPageAfterSettingsCheck() {
        val activity = startMain().get()
        assertTrue(lastUrl(activity)!!.startsWith(url("login/next")))
        assertEquals(platform.baseUrl(), preferences.getString("preferred_url", null))
    }
}

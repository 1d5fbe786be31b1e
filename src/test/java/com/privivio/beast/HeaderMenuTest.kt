/*
 * Drives the main screen's toolbar menu in a logged-in session and checks three things: what each
 * item does, how logout clears the session, and how header settings decide which items are shown
 * and enabled. The first two tests begin with login() and then call onOptionsItemSelected
 * directly. They judge each result by the web view's last URL, the next started activity, stored
 * preferences, cookies or the platform state. The visibility test first edits the header node in
 * that state and then finishes a page load, so the menu is rebuilt from the edited values.
 */
package com.privivio.beast

import android.view.View
import android.webkit.CookieManager
import androidx.appcompat.widget.Toolbar
import com.fasterxml.jackson.databind.node.ObjectNode
import com.privivio.beast.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import com.privivio.beast.ui.notification.list.Activity as NotificationListActivity
import com.privivio.beast.ui.notification.settings.Activity as NotificationSettingsActivity

class HeaderMenuTest : MainScreenTest() {
    /**
     * A finished dashboard load counts as a login. The visible logout item shows the menu has been
     * rebuilt for that state, so callers can select items at once.
     */
    private fun login(): MainActivity {
        val activity = startMain().get()
        finish(activity, url("dashboard"))
        assertTrue(idleUntil { menuItem(activity, R.id.menuLogout).isVisible })
        return activity
    }

    private fun select(activity: MainActivity, id: Int) {
        // Calls the same handler a toolbar tap reaches, so no click on the menu view is needed.
        activity.onOptionsItemSelected(menuItem(activity, id))
    }

    /**
     * Panel actions load as a javascript: URL. The check only needs the script text from resource
     * js to appear somewhere in it, so any wrapping around the script still passes.
     */
    private fun assertRanJs(activity: MainActivity, js: Int) {
        assertTrue(lastUrl(activity)!!.startsWith("javascript:"))
        assertTrue(lastUrl(activity)!!.contains(app.getString(js)))
    }

    @Test
    fun menuItemsReachTheirActions() {
        val activity = login()
        select(activity, R.id.menuAccount)
        assertRanJs(activity, R.string.header_profilePanel_js)
        select(activity, R.id.menuSearch)
        assertRanJs(activity, R.string.header_searchPanel_js)
        // The toolbox panel is opened from the hamburger view, not from a menu item, so it is
        // reached by a click.
        activity.findViewById<View>(R.id.hamburger).performClick()
        assertRanJs(activity, R.string.header_toolboxPanel_js)
        select(activity, R.id.menuHelp)
        // The trailing '?' requires the query parameters that get appended to same-origin URLs, as
        // UriServiceTest traces.
        assertTrue(lastUrl(activity)!!.startsWith(url("help?")))
        select(activity, R.id.menuHome)
        assertTrue(lastUrl(activity)!!.startsWith(url("dashboard?")))

        // The desktop switch reloads the page in that mode and offers the other one.
        select(activity, R.id.menuDesktop)
        assertTrue(lastUrl(activity)!!.contains("mobileDisplay=false"))
        assertTrue(idleUntil { menuItem(activity, R.id.menuMobile).isVisible })
        assertFalse(menuItem(activity, R.id.menuDesktop).isVisible)
        select(activity, R.id.menuMobile)
        assertTrue(lastUrl(activity)!!.contains("mobileDisplay=true"))

        select(activity, R.id.menuNotificationList)
        // nextStartedActivity removes the intent it returns, so the second check sees only the
        // settings screen's start.
        assertEquals(NotificationListActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        select(activity, R.id.menuNotificationSettings)
        assertEquals(NotificationSettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun logoutDeletesTokenAndClearsSession() {
        val activity = login()
        // The device token must be registered first so that its removal by logout can be observed.
        assertTrue(idleUntil { platform.state()["devices"].any { it.asText() == TOKEN } })
        // The stored credentials and the cookie give logout something to clear.
        storeCredentials("ann", "s3cret")
        CookieManager.getInstance().setCookie(platform.baseUrl(), "session=1")
        select(activity, R.id.menuLogout)
        assertTrue(lastUrl(activity)!!.startsWith(url("logout?")))
        // Logout leaves empty strings under both keys rather than removing them, so the null
        // default is not returned.
        assertEquals("", preferences.getString("username", null))
        assertEquals("", preferences.getString("password", null))
        assertNull(CookieManager.getInstance().getCookie(platform.baseUrl()))
        assertTrue(shadowOf(webView(activity)).wasClearHistoryCalled())
        // Token removal reaches the platform state after the menu call returns, so it is polled.
        assertTrue(idleUntil { platform.state()["devices"].isEmpty })
        assertTrue(idleUntil { !menuItem(activity, R.id.menuLogout).isVisible })
    }

    @Test
    fun menuVisibilityFollowsHeaderStates() {
        val activity = startMain().get()
        val menu = activity.findViewById<Toolbar>(R.id.toolbar).menu
        // Before any page has finished, not a single menu item is visible.
        assertTrue((0 until menu.size()).none { menu.getItem(it).isVisible })

        // Editing this node changes the header the next finished page reads. As asserted below,
        // "disabled" keeps an item visible but not enabled, and "hidden" removes it. Hiding
        // notifications hides the list item but leaves the settings item.
        val header = platform.state()["api"]["user/settings"]["header"] as ObjectNode
        header.put("profile", "disabled").put("help", "hidden").put("home", "disabled")
            .put("notifications", "hidden").put("search", "disabled")
        finish(activity, url("dashboard"))
        // The settings item stays visible here, so waiting on it shows the menu was rebuilt from
        // the new header.
        assertTrue(idleUntil { menuItem(activity, R.id.menuNotificationSettings).isVisible })
        // Pairs visibility with enabled state, so listOf(true, false) means shown but greyed out.
        fun state(id: Int) = menuItem(activity, id).let { listOf(it.isVisible, it.isEnabled) }
        assertEquals(listOf(true, false), state(R.id.menuAccount))
        assertEquals(listOf(true, false), state(R.id.menuHome))
        assertEquals(listOf(true, false), state(R.id.menuSearch))
        assertFalse(menuItem(activity, R.id.menuHelp).isVisible)
        assertFalse(menuItem(activity, R.id.menuNotificationList).isVisible)

        // An active country emulation keeps the account item with a hidden profile; an
        // impersonated session shows the bar and hides the notification settings.
        header.put("profile", "hidden").put("countryEmulation", "active")
        (platform.state()["api"]["user/profile"]["session"] as ObjectNode).put("impersonated", true)
        finish(activity, url("forum/topics/9"))
        assertTrue(idleUntil { activity.findViewById<View>(R.id.impersonationBar).isShown })
        assertTrue(idleUntil { !menuItem(activity, R.id.menuNotificationSettings).isVisible })
        // The account item is now both visible and enabled, because country emulation is active
        // and the profile's earlier "disabled" has been replaced by "hidden".
        assertEquals(listOf(true, true), state(R.id.menuAccount))
    }
}

/*
 * Checks the login flow on the main screen. Credentials typed into the login settings dialog are
 * posted to the login page, and each finished page decides whether the user is logged in, was
 * logged out by the platform, or is still on a login page. RecordingWebView keeps the last postUrl
 * call as "url body". Tests read that value, or reset it to null, to see whether a new login post
 * followed. The logout item's visibility serves as the logged-in flag.
 */
package com.privivio.beast

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import com.privivio.beast.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import com.privivio.beast.ui.notification.settings.Activity as NotificationSettingsActivity

/**
 * The recording shadow is needed so the login post and its body can be read back.
 */
@Config(shadows = [RecordingWebView::class])
class LoginTest : MainScreenTest() {
    private fun loginSettings(activity: MainActivity) = activity.findViewById<View>(R.id.loginSettings)

    private fun loggedIn(activity: MainActivity) = menuItem(activity, R.id.menuLogout).isVisible

    @Test
    fun loginSettingsPostCredentialsThenFinishedPageLoadsUserLayout() {
        val activity = startMain().get()
        // The first loaded page is the login page, and finishing it leaves the login settings
        // button usable.
        finish(activity, lastUrl(activity)!!)
        loginSettings(activity).performClick()
        // The dialog's view holds the username field at index 0 and the password field at index 1.
        val fields = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).view as ViewGroup
        (fields.getChildAt(0) as EditText).setText("ann")
        (fields.getChildAt(1) as EditText).setText("s3&c=r+t%")
        clickDialogOk()
        // The recorder joins the URL and the body with a space, so the URL is the prefix and the
        // form body is the suffix.
        assertTrue(recorder(activity).posted!!.startsWith(url("login/next")))
        // Form-encoded, so '&', '=', '+' and '%' stay in the password field.
        assertTrue(recorder(activity).posted!!.endsWith(" username=ann&password=s3%26c%3Dr%2Bt%25&submitFrm=true"))
        assertEquals("ann", preferences.getString("username", null))

        finish(activity, url("dashboard"))
        // After the dashboard finishes, login settings are hidden at once. The token, avatar,
        // menu, skin colour and review dialog arrive later, so those are polled.
        assertEquals(View.GONE, loginSettings(activity).visibility)
        assertTrue(idleUntil { platform.state()["devices"].any { it.asText() == TOKEN } })
        assertTrue(idleUntil { loggedIn(activity) && activity.findViewById<View>(R.id.avatar).isShown })
        assertTrue(menuItem(activity, R.id.menuAccount).isVisible)
        assertTrue(activity.findViewById<View>(R.id.hamburger).isShown)
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        assertTrue(idleUntil { (toolbar.background as ColorDrawable).color == Color.parseColor("#2A6FB4") })
        // One notification setting is unset: the user is asked to review them.
        val review = app.getString(R.string.notifications_accountSetting_review_title)
        assertTrue(idleUntil { latestDialogTitle() == review })
        clickDialogOk()
        // OK on the review dialog opens the notification settings screen.
        assertEquals(NotificationSettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun pageFinishedDetectsLoginAndPlatformLogout() {
        storeCredentials("ann", "s3cret")
        // With credentials stored, launch posts a login by itself. No page finish is needed, so
        // the test polls for the post instead.
        val activity = launch().get()
        assertTrue(idleUntil { recorder(activity).posted != null })
        // The login, forgot-password and error pages don't count as a login.
        for (page in listOf(url("login/next"), url("forgot-password"), "data:text/html,<h1>Error</h1>")) {
            finish(activity, page)
            assertEquals(page, View.VISIBLE, loginSettings(activity).visibility)
        }
        finish(activity, url("dashboard"))
        assertTrue(idleUntil { loggedIn(activity) })

        // The platform logged the user out: session cleared, auto-login again.
        recorder(activity).posted = null
        CookieManager.getInstance().setCookie(platform.baseUrl(), "session=1")
        finish(activity, url("dashboard?logout=true"))
        // The stored credentials are posted again without the dialog.
        assertTrue(recorder(activity).posted!!.endsWith("username=ann&password=s3cret&submitFrm=true"))
        assertNull(CookieManager.getInstance().getCookie(platform.baseUrl()))
        assertTrue(shadowOf(webView(activity)).wasClearHistoryCalled())
        assertTrue(idleUntil { !loggedIn(activity) })

        // A login page with the wrong-credentials message while logged in is a logout too.
        finish(activity, url("dashboard"))
        assertTrue(idleUntil { loggedIn(activity) })
        recorder(activity).posted = null
        // The msg value must equal the wrong-credentials string resource for this to count as a
        // logout.
        finish(activity, url("login?msg=" + app.getString(R.string.constant_msg_incorect_username_or_password)))
        assertTrue(recorder(activity).posted != null)
        assertTrue(idleUntil { !loggedIn(activity) })
    }
}

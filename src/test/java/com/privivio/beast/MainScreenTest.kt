package com.privivio.beast

import android.app.AlertDialog
import android.os.Looper
import android.view.MenuItem
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import com.privivio.beast.ui.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowWebView

/** ShadowWebView drops posts and stops; this one records them (the login post, stopped downloads). */
@Implements(WebView::class)
class RecordingWebView : ShadowWebView() {
    /**
     * Holds "<url> <body>", with the body decoded as UTF-8, the Kotlin default for
     * String(ByteArray).
     */
    var posted: String? = null
    var stopped = false

    @Implementation
    protected fun postUrl(url: String, postData: ByteArray) {
        posted = "$url ${String(postData)}"
    }

    @Implementation
    protected fun stopLoading() {
        stopped = true
    }
}

/** Steps on the main screen shared by the start, login, menu and navigation tests. */
abstract class MainScreenTest : AppTest() {
    /**
     * The shadow is cast to RecordingWebView, so this only works in tests configured with that
     * shadow. Otherwise the cast throws ClassCastException.
     */
    fun recorder(activity: MainActivity): RecordingWebView = Shadow.extract(webView(activity))

    /** Starts MainActivity without waiting for a page load (for starts that end in a modal or a post). */
    fun launch(): ActivityController<MainActivity> {
        // Accepts the policy first; otherwise MainActivity opens the policy screen instead.
        preferences.edit().putBoolean("privacyPolicy.isAccepted", true).commit()
        return Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    /** Finishes a page load as finishPage does, without its fixed settle. */
    fun finish(activity: MainActivity, url: String) {
        // Pushed first, so the web view's URL is this page when onPageFinished runs.
        shadowOf(webView(activity)).pushEntryToHistory(url)
        shadowOf(webView(activity)).webViewClient.onPageFinished(webView(activity), url)
        // Runs the main-thread work that onPageFinished posted before the test checks its effects.
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun storeCredentials(username: String, password: String) =
        preferences.edit().putString("username", username).putString("password", password).commit()

    fun menuItem(activity: MainActivity, id: Int): MenuItem =
        activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(id)

    fun clickDialogOk() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Runs the work the button's handler posted.
        shadowOf(Looper.getMainLooper()).idle()
    }
}

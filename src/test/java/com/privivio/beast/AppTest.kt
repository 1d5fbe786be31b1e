package com.privivio.beast

import android.app.Activity
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.webkit.WebView
import android.widget.ListView
import com.privivio.beast.modules.notifications.PushNotificationService
import com.privivio.beast.stubs.platform.PlatformServer
import com.privivio.beast.ui.main.MainActivity
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration

/**
 * Runs the app as it is joined (Application's Dagger graph, real activities and services) against
 * the platform stand-in, which the app finds through its own `preferred_url` setting.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var platform: PlatformServer
    val app get() = RuntimeEnvironment.getApplication()
    val preferences get() = PreferenceManager.getDefaultSharedPreferences(app)

    @Before
    fun startPlatform() {
        platform = PlatformServer.start()
        // commit rather than apply, so the URL is written before any activity reads it.
        preferences.edit().putString("preferred_url", platform.baseUrl()).commit()
        // The messaging host hands the service its token on a first start.
        Robolectric.buildService(PushNotificationService::class.java).create().get().onNewToken(TOKEN)
    }

    @After
    fun stopPlatform() = platform.stop()

    /** Runs the main looper, with the io threads' results arriving, until [condition] holds. */
    fun idleUntil(condition: () -> Boolean): Boolean {
        // Bounded at eight seconds. The method returns false instead of throwing, so callers
        // decide whether to assert.
        val end = System.currentTimeMillis() + 8000
        while (true) {
            // Idling before the check lets main-looper work, including results posted from io
            // threads, run before the condition is read.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return true
            if (System.currentTimeMillis() > end) return false
            // The pause gives background threads time to deliver before the next idle.
            Thread.sleep(50)
        }
    }

    /** Lets requests in flight finish and their results arrive. */
    fun settle() {
        val end = System.currentTimeMillis() + 1500
        // The condition is only the clock, so settle always waits the full 1.5 s while idling the
        // looper.
        idleUntil { System.currentTimeMillis() > end }
    }

    fun startMain(acceptPolicy: Boolean = true): ActivityController<MainActivity> {
        // Written before setup, so the policy state is already in place when MainActivity starts.
        preferences.edit().putBoolean("privacyPolicy.isAccepted", acceptPolicy).commit()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The result is not checked: startMain returns even if no URL was loaded in time.
        idleUntil { shadowOf(webView(controller.get())).lastLoadedUrl != null }
        return controller
    }

    /** Opens a notification list or settings screen and waits for the stand-in's three rows. */
    fun <T : Activity> openList(screen: Class<T>): T {
        val activity = Robolectric.buildActivity(screen).setup().get()
        // Waits for exactly three rows and ignores a timeout, so callers see whatever rows loaded.
        idleUntil { activity.findViewById<ListView>(R.id.notificationList).adapter?.count == 3 }
        return activity
    }

    fun row(activity: Activity, position: Int): View {
        val list = activity.findViewById<ListView>(R.id.notificationList)
        // A null convertView makes the adapter build a fresh row each call.
        return list.adapter.getView(position, null, list)
    }

    fun webView(activity: MainActivity): WebView = activity.findViewById(R.id.webView)

    fun lastUrl(activity: MainActivity): String? = shadowOf(webView(activity)).lastLoadedUrl

    /** Finishes loading [url] the way the WebView would once its page has loaded. */
    fun finishPage(activity: MainActivity, url: String) {
        val webView = webView(activity)
        // The URL goes into history before onPageFinished, so the client sees it as the current
        // page.
        shadowOf(webView).pushEntryToHistory(url)
        shadowOf(webView).webViewClient.onPageFinished(webView, url)
        settle()
    }

    /**
     * url("/login/next") and url("login/next") both give baseUrl + "login/next", which relies on
     * baseUrl ending in "/".
     */
    fun url(path: String) = platform.baseUrl() + path.removePrefix("/")

    fun latestDialogTitle(): String? =
        (ShadowAlertDialog.getLatestDialog() as? android.app.AlertDialog)?.let { shadowOf(it).title?.toString() }

    companion object {
        const val TOKEN = "device-token-1"
    }
}

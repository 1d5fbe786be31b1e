// Stands in for the Android device and the messaging host, which can't be had here: Robolectric
// hosts the app, this class does only the host's part, and prints what the screen shows.
package com.privivio.beast.stubs.host

import android.app.Activity
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.privivio.beast.R
import com.privivio.beast.modules.notifications.PushNotificationService
import com.privivio.beast.stubs.platform.PlatformServer
import com.privivio.beast.ui.main.MainActivity
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import kotlin.system.exitProcess

@RunWith(RobolectricTestRunner::class)
class AppHost {
    @Test
    fun run() {
        val platform = PlatformServer.start()
        val app = RuntimeEnvironment.getApplication()
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString("preferred_url", platform.baseUrl()).commit()
        // The messaging host hands the service its token on a first start.
        Robolectric.buildService(PushNotificationService::class.java).create().get().onNewToken("host-device-token")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val webView = activity.findViewById<android.webkit.WebView>(R.id.webView)
        idleUntil { shadowOf(webView).lastLoadedUrl != null }
        // The WebView here loads nothing itself: finish the page it was asked for, as it would.
        val page = shadowOf(webView).lastLoadedUrl
        shadowOf(webView).pushEntryToHistory(page)
        shadowOf(webView).webViewClient.onPageStarted(webView, page, null)
        shadowOf(webView).webViewClient.onPageFinished(webView, page)
        webView.webChromeClient!!.onProgressChanged(webView, 100)
        idleUntil { false }
        // The splash gives way to the page a second after it has loaded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        printScreen(activity)
        println("Web view loaded: ${shadowOf(webView).lastLoadedUrl}")
        // The screens the app asked for are opened over the main one, as the system would.
        generateSequence { shadowOf(app).nextStartedActivity }.toList().forEach { intent ->
            val screen = Class.forName(intent.component?.className ?: return@forEach)
            printScreen(Robolectric.buildActivity(screen as Class<Activity>, intent).setup().get())
        }
        platform.stop()
    }

    private fun printScreen(activity: Activity) {
        idleUntil { false }
        println("== Screen: ${activity.javaClass.name} (${activity.title})")
        activity.findViewById<Toolbar>(R.id.toolbar)?.menu?.let { menu ->
            println("Menu items: " + (0 until menu.size()).map { menu.getItem(it) }
                .joinToString { "${it.title}${if (it.isVisible) "" else " (hidden)"}" })
        }
        printViews(activity.window.decorView, "")
        ShadowDialog.getShownDialogs().filter { it.isShowing && it.ownerActivity == activity }.forEach { dialog ->
            val texts = ArrayList<String>()
            collectTexts(dialog.window!!.decorView, texts)
            println("Dialog: " + texts.joinToString(" | "))
        }
    }

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        } while (!condition() && System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun printViews(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        val name = if (view.id > 0) view.resources.getResourceEntryName(view.id) else null
        if (name != null || view is TextView) {
            println("$indent${view.javaClass.simpleName}${name?.let { " #$it" } ?: ""}" +
                ((view as? TextView)?.text?.let { " \"$it\"" } ?: ""))
        }
        if (view is ViewGroup) (0 until view.childCount).forEach { printViews(view.getChildAt(it), "$indent  ") }
    }

    private fun collectTexts(view: View, texts: MutableList<String>) {
        if (view is TextView && view.visibility == View.VISIBLE && view.text.isNotEmpty()) texts.add(view.text.toString())
        if (view is ViewGroup) (0 until view.childCount).forEach { collectTexts(view.getChildAt(it), texts) }
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            exitProcess(if (JUnitCore().run(AppHost::class.java).wasSuccessful()) 0 else 1)
        }
    }
}

/*
 * Robolectric tests that call the main activity's WebChromeClient callbacks the way a WebView
 * would, then check what the client did: a custom view shown full screen in the main layout, a
 * geolocation prompt answered through a rationale dialog and a runtime permission request, and new
 * windows routed to an outside ACTION_VIEW intent or to the main web view. Each test starts the
 * main activity and then inspects layout children, Robolectric's dialog and activity shadows and
 * the answers recorded by the callbacks. The steps within each test depend on one another, because
 * each leaves state such as a shown view or a pending request that the next step relies on.
 */
package com.privivio.beast

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.ViewGroup
import android.webkit.GeolocationPermissions
import android.webkit.WebChromeClient.CustomViewCallback
import android.widget.FrameLayout
import android.widget.VideoView
import com.privivio.beast.domain.common.RequestCode
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class WebChromeClientTest : AppTest() {
    @Test
    fun customViewIsShownFullScreenUntilHiddenOrPlayedOut() {
        val activity = startMain().get()
        val chrome = activity.webChromeClient
        val main: ViewGroup = activity.findViewById(R.id.mainLayout)
        // The page's own child count, taken before any custom view, is the baseline: with 2
        // children, showing a view makes 3 and hiding it goes back to 2.
        val pageChildren = main.childCount
        // Each CustomViewCallback adds its label when fired, so the list's order shows which view
        // was dismissed and when.
        val hidden = mutableListOf<String>()
        val video = VideoView(activity)
        chrome.onShowCustomView(video, CustomViewCallback { hidden += "video" })
        assertEquals(pageChildren + 1, main.childCount)
        // The view is wrapped in a FrameLayout appended as the last child of the main layout, so
        // the video is child 0 of the child at index pageChildren.
        assertSame(video, (main.getChildAt(pageChildren) as FrameLayout).getChildAt(0))
        // A second one while the first shows is refused.
        chrome.onShowCustomView(FrameLayout(activity), CustomViewCallback { hidden += "refused" })
        assertEquals(pageChildren + 1, main.childCount)
        // The refused view's callback fires at once, while the video still shows, so "refused"
        // comes before "video".
        assertEquals(listOf("refused"), hidden)
        // The player's end leaves full screen.
        shadowOf(video).onCompletionListener.onCompletion(MediaPlayer())
        assertEquals(pageChildren, main.childCount)
        assertEquals(listOf("refused", "video"), hidden)
        // With the video gone a new view is accepted again, so the refusal only lasts while one
        // view is shown.
        chrome.onShowCustomView(FrameLayout(activity), CustomViewCallback { hidden += "player" })
        assertEquals(pageChildren + 1, main.childCount)
        chrome.onHideCustomView()
        assertEquals(pageChildren, main.childCount)
        assertEquals(listOf("refused", "video", "player"), hidden)
    }

    @Test
    fun geolocationAsksWithRationaleForSameOriginOnly() {
        val activity = startMain().get()
        // The start's write-permission request is answered first.
        answerPermissionRequest(activity, true)
        val chrome = activity.webChromeClient
        val answers = mutableListOf<Boolean>()
        val origins = mutableListOf<String>()
        // Records each origin and answer in call order, and checks the client never asks the
        // WebView to retain a decision.
        val callback = GeolocationPermissions.Callback { origin, allow, retain ->
            assertEquals(false, retain)
            origins += origin
            answers += allow
        }
        fun shown() = ShadowDialog.getShownDialogs().size
        // Sends a prompt for the platform's own origin and waits for one more shown dialog than
        // before, so a dialog left from an earlier prompt can't satisfy the wait.
        fun dialogAfterPrompt(): AlertDialog {
            val before = shown()
            chrome.onGeolocationPermissionsShowPrompt(url(""), callback)
            assertTrue(idleUntil { shown() > before })
            assertEquals("Location access", latestDialogTitle())
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertEquals("This page would like to use your location.", shadowOf(dialog).message)
            return dialog
        }
        // Checks the button label, clicks it and runs the main looper, so the dialog's listener
        // and anything it posts finish before the next assertion.
        fun click(dialog: AlertDialog, button: Int, label: String) {
            assertEquals(label, dialog.getButton(button).text)
            dialog.getButton(button).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }

        val before = shown()
        // A foreign origin is denied at once without a dialog, which gives the first false.
        chrome.onGeolocationPermissionsShowPrompt("https://elsewhere.example/", callback)
        assertEquals(listOf(false), answers)

        // OK on the rationale only requests ACCESS_FINE_LOCATION under the LOCATION request code,
        // and the callback stays unanswered until the permission result arrives.
        click(dialogAfterPrompt(), DialogInterface.BUTTON_POSITIVE, "OK")
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(RequestCode.LOCATION.value, asked.requestCode)
        assertArrayEquals(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), asked.requestedPermissions)
        assertEquals(listOf(false), answers)
        // A granted result answers the pending prompt with true; the refused result below answers
        // it with false.
        answerPermissionRequest(activity, true)
        assertEquals(listOf(false, true), answers)
        click(dialogAfterPrompt(), DialogInterface.BUTTON_POSITIVE, "OK")
        answerPermissionRequest(activity, false)
        assertEquals(listOf(false, true, false), answers)

        // "Not now" answers false straight away, with no permission result needed.
        click(dialogAfterPrompt(), DialogInterface.BUTTON_NEGATIVE, "Not now")
        assertEquals(listOf(false, true, false, false), answers)

        // Once the app holds the permission, the prompt is allowed at once and no dialog is shown.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        chrome.onGeolocationPermissionsShowPrompt(url(""), callback)
        assertEquals(listOf(false, true, false, false, true), answers)
        // Dialogs only for the three prompts that lacked the permission.
        assertEquals(before + 3, shown())
        // Only the first prompt came from the foreign origin; every later one used url("") and so
        // starts with the platform's base URL.
        assertEquals("https://elsewhere.example/", origins[0])
        assertTrue(origins.drop(1).all { it.startsWith(platform.baseUrl()) })
    }

    @Test
    fun newWindowsOpenOutsideFromScormPagesElseInTheMainView() {
        val activity = startMain().get()
        shadowOf(app).clearNextStartedActivities()
        val main = webView(activity)
        // Pushes the opener's URL into the main view's history, asks the client for a window
        // through a WebViewTransport message, then reports the child's first page start to the
        // child's own WebViewClient, which decides where that URL goes.
        fun openWindow(from: String, to: String) {
            shadowOf(main).pushEntryToHistory(from)
            val transport = main.WebViewTransport()
            // onCreateWindow has to return true and fill transport.webView; the !! below fails the
            // test if the child view was not set.
            assertTrue(activity.webChromeClient.onCreateWindow(main, false, true,
                Message.obtain(Handler(Looper.getMainLooper()), 0, transport)))
            val window = transport.webView!!
            window.webViewClient.onPageStarted(window, to, null)
        }
        // From either SCORM entry page the child's URL leaves the app as an ACTION_VIEW intent
        // carrying that URL.
        for (scorm in listOf("scorm/takeScorm.php?id=3", "scorm/previewScorm.php")) {
            openWindow(url(scorm), "https://content.example/course")
            val opened = shadowOf(app).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, opened.action)
            assertEquals(Uri.parse("https://content.example/course"), opened.data)
        }
        // From any other page the URL loads in the main web view and nothing is started.
        openWindow(url("dashboard"), url("reports/7"))
        assertEquals(url("reports/7"), lastUrl(activity))
        assertNull(shadowOf(app).nextStartedActivity)
    }
}

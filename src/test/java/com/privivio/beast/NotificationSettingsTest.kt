/*
 * Checks the notification settings screen: one switch row per tool, saving each toggle, the
 * enable-all and disable-all menu pair, and the dialog shown when system notifications are off.
 * Saves are read back through states(), which maps each tool id to its saved boolean, or null when
 * unset. They are polled because they reach the platform state after the UI change.
 */
package com.privivio.beast

import android.app.NotificationManager
import android.view.View
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import com.privivio.beast.ui.notification.settings.Activity as NotificationSettings

class NotificationSettingsTest : AppTest() {
    /** The stand-in's saved state per tool id. */
    private fun states() = platform.state()["api"]["notifications/settings"]
        .associate { it["tool"]["id"].asLong() to it["state"].let { s -> if (s.isNull) null else s.asBoolean() } }

    @Test
    fun switchPerToolNamedByPhraseSavesToggles() {
        val activity = openList(NotificationSettings::class.java)
        val rows = (0..2).map { row(activity, it) }
        assertEquals(listOf("Calendar", "Forum", "Documents"), rows.map { it.findViewById<TextView>(R.id.itemName).text.toString() })
        // Calendar (tool 11) shows as checked although it is unset, which is why it is then saved
        // as true.
        assertEquals(listOf(true, true, false), rows.map { it.findViewById<Switch>(R.id.itemEnabled).isChecked })
        // the unset calendar setting is saved as enabled once shown
        assertTrue(idleUntil { states()[11L] == true })

        // Row 2 is Documents, tool 13, whose switch starts unchecked.
        rows[2].findViewById<Switch>(R.id.itemEnabled).isChecked = true
        assertTrue(idleUntil { states()[13L] == true })
        // Toggling a switch raises no dialog.
        assertNull(latestDialogTitle())
    }

    @Test
    fun enableAllAndDisableAllSaveAndSwapMenuItems() {
        val activity = openList(NotificationSettings::class.java)
        val menu = activity.findViewById<Toolbar>(R.id.notificationToolbar).menu
        val enableAll = menu.findItem(R.id.menuEnableAll)
        val disableAll = menu.findItem(R.id.menuDisableAll)
        // With at least one tool disabled, enable-all is the item offered.
        assertTrue(enableAll.isVisible)
        assertFalse(disableAll.isVisible)

        activity.onOptionsItemSelected(enableAll)
        assertTrue(idleUntil { states().values.all { it == true } })
        // After each bulk save the two items swap, so exactly one of them is visible at a time.
        assertFalse(enableAll.isVisible)
        assertTrue(disableAll.isVisible)

        activity.onOptionsItemSelected(disableAll)
        assertTrue(idleUntil { states().values.all { it == false } })
        assertTrue(enableAll.isVisible)
        assertFalse(disableAll.isVisible)
    }

    @Test
    fun modalWhenSystemNotificationsAreOff() {
        // With the app's system notifications off, opening the screen shows the review dialog.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        openList(NotificationSettings::class.java)
        assertEquals(app.getString(R.string.notifications_enabled_review_title), latestDialogTitle())
    }
}

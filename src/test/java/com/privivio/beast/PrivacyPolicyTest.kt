/*
 * Checks the privacy policy flow on first start. The main screen opens the policy while it isn't
 * accepted, back cannot leave it, and accept stores the flag and closes it. The screen is then
 * opened again on its own, and with the policy accepted it shows an up arrow.
 */
package com.privivio.beast

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import com.fasterxml.jackson.databind.node.ObjectNode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import com.privivio.beast.ui.privacyPolicy.Activity as PrivacyPolicyActivity

class PrivacyPolicyTest : AppTest() {
    /**
     * Infix and binds tighter than !=, so this tests (displayOptions and DISPLAY_HOME_AS_UP) != 0.
     */
    private fun hasUpArrow(policy: PrivacyPolicyActivity) =
        policy.supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0

    @Test
    fun firstStartShowsPolicyThatOnlyAcceptLeaves() {
        // No user skin before login: the policy falls back to the default skin.
        (platform.state()["api"] as ObjectNode).remove("branding/skins/me")
        val main = startMain(acceptPolicy = false).get()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(PrivacyPolicyActivity::class.java.name, intent.component!!.className)

        val policy = Robolectric.buildActivity(PrivacyPolicyActivity::class.java, intent).setup().get()
        val toolbar = policy.findViewById<Toolbar>(R.id.privacyPolicyToolbar)
        // The skin colour is applied after setup, so it is polled.
        assertTrue(idleUntil { (toolbar.background as? ColorDrawable)?.color == Color.parseColor("#1E3A5F") })
        assertFalse(hasUpArrow(policy))
        // Back is ignored until the policy is accepted.
        policy.onBackPressed()
        assertFalse(policy.isFinishing)

        policy.findViewById<View>(R.id.privacyPolicyAccept).performClick()
        assertTrue(preferences.getBoolean("privacyPolicy.isAccepted", false))
        assertTrue(policy.isFinishing)
        // Built without an intent after acceptance, the screen offers an up arrow instead.
        assertTrue(hasUpArrow(Robolectric.buildActivity(PrivacyPolicyActivity::class.java).setup().get()))
    }
}

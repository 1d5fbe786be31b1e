/*
 * Saves and restores whether the user accepted the privacy policy, as one boolean in shared
 * preferences.
 */
package com.privivio.beast.modules.privacyPolicy

import android.content.SharedPreferences

import com.privivio.beast.modules.common.BaseRepository

class PrivacyPolicyRepository(sharedPreferences: SharedPreferences) : BaseRepository(sharedPreferences) {
    companion object {
        private const val PRIVACY_POLICY_ACCEPTED_KEY = "privacyPolicy.isAccepted"
    }

    /**
     * If the key has never been written, the getter returns false, so a fresh install counts as
     * not accepted until the setter stores true.
     */
    var isPrivacyPolicyAccepted: Boolean
        get() = getBoolean(PRIVACY_POLICY_ACCEPTED_KEY, false)
        set(value) = putBoolean(PRIVACY_POLICY_ACCEPTED_KEY, value)
}

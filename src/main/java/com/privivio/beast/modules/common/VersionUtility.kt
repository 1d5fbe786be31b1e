/*
 * Holds fixed API-level constants and getters that compare the device's Build.VERSION.SDK_INT with
 * Android release codes, evaluated anew on every access.
 */
package com.privivio.beast.modules.common

import android.os.Build

object VersionUtility {
    const val OREO_VERSION_CODE = 26
    const val MARSHMALLOW_VERSION_CODE : Int = 23

    val isOreoOrHigher: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
    /**
     * Inclusive: this is true on Marshmallow itself and on every earlier release.
     */
    val isMarshmallowOrLower: Boolean
        get() = Build.VERSION.SDK_INT <= Build.VERSION_CODES.M
    val isPieOrHigher: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
    val isQOrHigher: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
}

package com.privivio.beast.modules.common

import java.util.TimeZone

/**
 * Dates parsed in the device's zone would be off by its offset from UTC.
 */
object TimeHelper {
    /**
     * The API's dates are in UTC.
     */
    val DEFAULT_TIMEZONE: TimeZone = TimeZone.getTimeZone("UTC")
}

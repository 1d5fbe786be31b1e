package com.privivio.beast.modules.common

/**
 * How the platform hands out a file; the value is the path segment that names the mode.
 */
enum class DownloadMode(val value: String) {
    /**
     * Changing a value changes the path segment that the platform receives.
     */
    DOWNLOAD("download"), VIEW("view"), PREVIEW("preview")
}

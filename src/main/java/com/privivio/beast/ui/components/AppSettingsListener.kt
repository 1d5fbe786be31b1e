package com.privivio.beast.ui.components

/**
 * Checks the app settings (preferred URL and release) and runs onValid when the app may be used.
 */
interface AppSettingsListener {
    /**
     * onValid may never run, so don't put required work in it.
     */
    fun updateAppSettings(onValid: () -> Unit)
}

/*
 * Gathers device and app state for the UI: the app name, notification permission, the app version
 * check, screen size class and a desktop mode flag held in memory. The preferred platform URL
 * comes from ConfigurationRepository. updatePreferredUrl fetches a new URL from the API and
 * persists it. The session cookie is read for whatever URL is currently preferred.
 */
package com.privivio.beast.modules.system

import android.content.Context
import android.content.res.Configuration
import android.webkit.CookieManager

import androidx.core.app.NotificationManagerCompat

import com.privivio.beast.Application
import com.privivio.beast.R
import com.privivio.beast.domain.system.AndroidRelease
import com.privivio.beast.modules.api.ApiService

import io.reactivex.functions.Consumer
import io.reactivex.Single

import java.net.URL

import org.apache.maven.artifact.versioning.DefaultArtifactVersion

class SystemService(private val context: Context, private val configurationRepository: ConfigurationRepository, private val api: ApiService) {
    private val notificationManagerCompat: NotificationManagerCompat = NotificationManagerCompat.from(context)
    /**
     * Read on each access, so a change to the device configuration shows up on the next check.
     */
    private val config: Configuration get() = context.resources.configuration
    /**
     * Null until setDesktopMode is called; isDesktopMode reads it only on devices that are not
     * tablets.
     */
    private var isDesktopMode: Boolean? = null

    /*** PUBLIC API ***/

    val appName: String
        get() = context.getString(R.string.app_name)

    val preferredUrl: URL?
        get() = configurationRepository.getPreferredUrl()

    fun areNotificationsEnabled(): Boolean {
        return notificationManagerCompat.areNotificationsEnabled()
    }

    fun isAppVersionValid(minVersion: DefaultArtifactVersion): Boolean {
        val appVersion = DefaultArtifactVersion(Application.getAppVersion(context))
        // Compares as Maven versions, so for example 1.10.0 is newer than 1.9.0, unlike a plain
        // string comparison.
        return appVersion >= minVersion
    }

    fun fetchReleaseInfo(): Single<AndroidRelease> {
        // A response with no android section yields a default AndroidRelease instead of failing
        // the Single.
        return api.fetchData(api.endpoints.getAppSettings()).map { it.android ?: AndroidRelease() }
    }

    fun setPreferredUrl(value: URL?) {
        // Passing null throws here before anything is stored.
        configurationRepository.setPreferredUrl(value!!)
    }

    /**
     * The URL is saved only when the fetch succeeds, and it is saved before subscribers receive
     * it; on an error the stored URL stays unchanged.
     */
    fun updatePreferredUrl(): Single<URL> {
        return api.fetchData(api.endpoints.getSystemDetails())
                .map { it.preferredUrl }
                .doOnSuccess(Consumer { value ->
                    setPreferredUrl(value)
                })
    }

    /*** DESKTOP MODE ***/

    fun isTablet(): Boolean {
        // Only the large and xlarge screen size classes count as a tablet.
        return (config.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE ||
                (config.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE
    }

    fun isDesktopMode(): Boolean? {
        // On a tablet this returns true without reading the flag; on other devices it throws if
        // setDesktopMode was never called or was given null.
        return isTablet() || isDesktopMode!!
    }

    fun setDesktopMode(value: Boolean?) {
        isDesktopMode = value
    }

    /*** AUTHENTICATION ***/

    val cookieString: String?
        get() {
            val cookieManager = CookieManager.getInstance()
            // Returns the WebView cookies stored for the preferred platform URL.
            return cookieManager.getCookie(configurationRepository.getPreferredUrl().toString())
    }
}

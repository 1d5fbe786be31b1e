/*
 * On start, builds the dependency component into a static field that other code reads, then
 * empties the WebView cookie store; companion helpers supply the version, User-Agent and cookie
 * settings.
 */
package com.privivio.beast

import android.content.Context
import android.content.pm.PackageManager
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.multidex.MultiDexApplication

open class Application : MultiDexApplication() {
    protected open fun getApplicationModule(): ApplicationModule {
        return ApplicationModule(this)
    }

    override fun onCreate() {
        super.onCreate()
        // Must run before anything calls inject through applicationComponent, because reading the
        // lateinit field earlier throws.
        applicationComponent = DaggerApplicationComponent.builder().applicationModule(getApplicationModule()).build()
        clearCookies()
    }

    companion object {
        lateinit var applicationComponent : ApplicationComponent

        fun buildUserAgentHeader(context: Context): String {
            // With versionName 2.3 this yields World Manager/2.3, or World Manager/Unknown when
            // the package lookup fails.
            return String.format("World Manager/%s", getAppVersion(context))
        }

        fun clearCookies() {
            val cookieManager : CookieManager = CookieManager.getInstance()
            cookieManager.removeAllCookies(null)
            // Writes the emptied store to storage; new responses may then set cookies again.
            cookieManager.flush()
            cookieManager.setAcceptCookie(true)
        }

        fun acceptThirdPartyCookies(webView: WebView) {
            val cookieManager : CookieManager = CookieManager.getInstance()
            cookieManager.setAcceptThirdPartyCookies(webView, true)
        }

        @JvmStatic
        fun getAppVersion(context: Context) : String {
            return try {
                val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                pInfo.versionName
            } catch (nnfException: PackageManager.NameNotFoundException) {
                "Unknown"
            }
        }
    }
}

/*
 * Checks that the app is enabled and up to date before letting a screen continue.
 * updateAppSettings refreshes the preferred URL and fetches release info together. On success it
 * sets a screen-size cookie and validates the release. On failure it logs the error and asks the
 * view for a connection-error dialog whose retry repeats the whole update with the same success
 * action. The lifecycle hooks here are empty defaults.
 */
package com.privivio.beast.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.util.Log
import android.webkit.CookieManager

import com.privivio.beast.domain.common.RequestCode
import com.privivio.beast.domain.system.AndroidRelease
import com.privivio.beast.modules.system.SystemService

import io.reactivex.functions.BiFunction
import io.reactivex.Single

import java.net.URL

abstract class BaseActivityPresenter<T : BaseActivityContract.View>(
    protected val systemService: SystemService
) : BaseActivityContract.Presenter {
    /**
     * Assigned from outside after construction; every method that touches the view needs it to be
     * set first.
     */
    lateinit var view: T
    protected val TAG: String = this::class.java.name

    private fun checkRelease(release: AndroidRelease?, onValid: () -> Unit) {
        // A missing release (an empty one, since a Single carries no null) is treated as the app
        // being disabled rather than as an error.
        if (release?.version == null) {
            view.showModalAppDisabled()
        } else {
            // A release with a null download URL throws here instead of being handled.
            if (!systemService.isAppVersionValid(release.version!!)) {
                view.showModalAppUpdate(release.downloadUrl!!)
            } else {
                // onValid runs only when a version is present and systemService accepts it.
                onValid.invoke()
            }
        }
    }

    protected fun addScreenResCookie() {
        // Only non-tablets get the cookie, written for the preferred URL with the fixed value
        // 400x400; on tablets nothing is written.
        if (!systemService.isTablet()) {
            CookieManager.getInstance()
                .setCookie(systemService.preferredUrl.toString(), "ScreenRes=400x400")
        }
    }

    /**
     * This default does nothing, so a subclass that does not override it never forwards results to
     * completeActivityResult.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        return
    }

    override fun onCreate() {
        return
    }

    override fun onResume() {
        return
    }

    override fun requestWritePermissions() = view.requestWritePermissions()

    override fun startActivity(intent: Intent, requestCode: RequestCode) =
        view.startActivity(intent, requestCode)

    @SuppressLint("CheckResult")
    override fun updateAppSettings(onValid: () -> Unit) {
        // zip waits for both sources and keeps only the release; the refreshed URL is discarded.
        // If either source fails, the error branch runs instead.
        Single
            .zip(
                systemService.updatePreferredUrl(),
                systemService.fetchReleaseInfo(),
                BiFunction<URL, AndroidRelease, AndroidRelease> { _, release -> release }
            )
            .subscribe(
                { release ->
                    addScreenResCookie()
                    checkRelease(release, onValid)
                },
                { e ->
                    Log.e(TAG, e.message, e); view.showModalConnectionError { updateAppSettings(onValid) }
                }
            )
    }
}

/*
 * Defines the contracts between an activity and its presenter, plus a separate dialog contract.
 * The view exposes UI operations for the presenter to drive. The presenter receives lifecycle and
 * result events, and through AppSettingsListener it also receives settings updates.
 */
package com.privivio.beast.ui

import android.content.Intent

import com.privivio.beast.domain.common.RequestCode
import com.privivio.beast.ui.components.AppSettingsListener

interface BaseActivityContract {

    interface View {
        /**
         * A presenter calls this to hand a result it has inspected back to the framework's default
         * handling.
         */
        fun completeActivityResult(requestCode: Int, resultCode: Int, intent: Intent?)
        fun goBack()
        fun requestWritePermissions()
        fun setFullScreenMode(isFullscreen: Boolean)
        fun setOrientation(isHorizontal: Boolean)
        fun setStatusBarVisibility(isVisible: Boolean)
        fun showModalAppDisabled()
        fun showModalAppUpdate(updateUrl: String)
        /**
         * In BaseActivity, calls made while a dialog is already open share that one dialog.
         */
        fun showModalConnectionError(onRetry: () -> Unit)
        fun showToast(text: String)
        fun startActivity(intent: Intent, requestCode: RequestCode)
    }

    /**
     * Inherits updateAppSettings from AppSettingsListener; BaseActivity's disabled-app dialog
     * calls it on retry.
     */
    interface Presenter : AppSettingsListener {
        fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?)
        fun onCreate()
        fun onRefresh()
        fun onResume()
        fun requestWritePermissions()
        fun startActivity(intent: Intent, requestCode: RequestCode)
    }

    interface Dialog {
        fun showAlertDialog(
            title: String,
            message: String,
            ok: String,
            onOk: () -> Unit,
            cancel: String,
            onCancel: () -> Unit
        )
    }
}

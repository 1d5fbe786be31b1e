/*
 * Forwards lifecycle and activity-result events to a presenter, and gives that presenter the UI
 * operations it drives: permission requests, orientation and fullscreen control, toasts and modal
 * dialogs. One private builder creates all dialogs. It wraps each button callback so a thrown
 * exception is logged and the dialog still dismisses. Connection-error dialogs share a queue, so
 * repeated failures show a single dialog whose retry runs every pending action. Subclasses must
 * assign presenter before onResume or onActivityResult runs, because both dereference it.
 */
package com.privivio.beast.ui

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat

import com.privivio.beast.R
import com.privivio.beast.domain.common.RequestCode

import java.util.concurrent.LinkedBlockingQueue

abstract class BaseActivity<T : BaseActivityContract.Presenter> : AppCompatActivity(), BaseActivityContract.View {
    /**
     * Only subclasses assign this, and reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: T
        protected set
    protected val TAG: String = this::class.java.name
    /**
     * Holds pending retry actions while a connection-error dialog is open; an empty queue means no
     * such dialog is showing.
     */
    private val connectionErrorCallbacks = LinkedBlockingQueue<() -> Unit>()

    private fun buildDialog(
        title: String,
        message: String,
        ok: String,
        onOk: () -> Unit,
        cancel: String?,
        onCancel: (() -> Unit)?
    ): AlertDialog {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(title)
            .setMessage(message)
            .setPositiveButton(ok) { dialog, _ ->
                try {
                    onOk()
                } catch (e: Exception) {
                    // The exception is logged at debug level and swallowed, so the dismiss below
                    // still runs.
                    Log.d("$TAG#Ok", e.message.toString())
                }
                dialog.dismiss()
            }
        // A negative button is added only when a cancel callback is given; without one the cancel
        // label is ignored.
        if (onCancel != null) {
            builder.setNegativeButton(cancel) { dialog, _ ->
                try {
                    onCancel.invoke()
                } catch (e: Exception) {
                    Log.d("$TAG#Cancel", e.message.toString())
                }
                dialog.dismiss()
            }
        }
        return builder.create()
    }

    /**
     * Lets a presenter pass a result on to the framework's default handling after intercepting it
     * in onActivityResult.
     */
    override fun completeActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) =
        super.onActivityResult(requestCode, resultCode, intent)

    override fun goBack() = super.onBackPressed()

    /**
     * Every result goes to the presenter instead of the framework; the framework sees it only if
     * the presenter calls completeActivityResult.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) =
        presenter.onActivityResult(requestCode, resultCode, intent)

    override fun onResume() {
        // The presenter runs before the framework's own onResume.
        presenter.onResume()
        super.onResume()
    }

    override fun requestWritePermissions() {
        ActivityCompat.requestPermissions(
            this,
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            RequestCode.WRITE_STORAGE.value
        )
    }

    override fun setFullScreenMode(isFullscreen: Boolean) {
        setStatusBarVisibility(!isFullscreen)
    }

    override fun setOrientation(isHorizontal: Boolean) {
        if (isHorizontal) {
            // When auto-rotate is on (setting equals 1), landscape follows the sensor in either
            // direction; otherwise it is fixed landscape. A missing setting reads as 0, which
            // gives fixed landscape.
            requestedOrientation =
                if (Settings.System.getInt(contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 1)
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                else
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            // Unspecified lets the system choose the orientation rather than forcing portrait.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }

    override fun setStatusBarVisibility(isVisible: Boolean) {
        // Writing 0 clears every system UI flag, so showing the status bar also drops any other
        // flags set on the decor view.
        window.decorView.systemUiVisibility =
            if (isVisible) 0 else View.SYSTEM_UI_FLAG_FULLSCREEN
    }

    override fun showModalAppDisabled() {
        val title = resources.getString(R.string.appDisabledTitle)
        val message = resources.getString(R.string.appDisabledMessage)
        val retry = resources.getString(R.string.navigation_tryAgain)
        // Retry re-runs the settings check with an empty success action, so an app that is still
        // disabled shows this dialog again.
        showModalRetry(title, message, retry) { presenter.updateAppSettings { } }
    }

    override fun showModalAppUpdate(updateUrl: String) {
        val title = resources.getString(R.string.updateTitle)
        val message = resources.getString(R.string.updateMessage)
        val retry = resources.getString(R.string.updateNow)
        showModalRetry(title, message, retry) {
            // Opens the update URL in whatever app handles ACTION_VIEW; the dialog cannot be
            // cancelled, so the user can only press this button.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl))
            startActivity(intent)
        }
    }

    // Only the first queued retry opens a dialog; retrying runs every queued callback.
    override fun showModalConnectionError(onRetry: () -> Unit) {
        connectionErrorCallbacks.add(onRetry)
        // A size above 1 means an earlier call's dialog is still open. For example, with three
        // failures before the user taps retry, the queue holds three actions, only one dialog
        // appears, and that retry runs all three.
        if (connectionErrorCallbacks.size > 1) {
            return
        }
        val title = resources.getString(R.string.reconnectTitle)
        val message = resources.getString(R.string.reconnectMessage)
        val retry = resources.getString(R.string.navigation_tryAgain)
        showModalRetry(title, message, retry) {
            while (!connectionErrorCallbacks.isEmpty()) {
                // Each action is removed before it runs, so the loop drains the queue.
                connectionErrorCallbacks.remove().invoke()
            }
        }
    }

    protected fun showModalOk(title: String, message: String, ok: String, onOk: () -> Unit) {
        // Blocks touches outside the dialog, but the back button can still dismiss it, unlike
        // showModalRetry.
        buildDialog(title, message, ok, onOk, null, null)
            .apply { setCanceledOnTouchOutside(false) }
            .show()
    }

    protected fun showModalOkCancel(
        title: String,
        message: String,
        ok: String,
        onOk: () -> Unit,
        cancel: String,
        onCancel: () -> Unit
    ) {
        buildDialog(title, message, ok, onOk, cancel, onCancel)
            .apply { setCanceledOnTouchOutside(false) }
            .show()
    }

    protected fun showModalRetry(title: String, message: String, retry: String, onRetry: () -> Unit) {
        // setCancelable(false) blocks both back and outside touches, so only the button closes
        // this dialog.
        buildDialog(title, message, retry, onRetry, null, null)
            .apply { setCancelable(false) }
            .show()
    }

    override fun showToast(text: String) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show()
    }

    /**
     * Passes the enum's int value as the request code to startActivityForResult.
     */
    override fun startActivity(intent: Intent, requestCode: RequestCode) =
        startActivityForResult(intent, requestCode.value)
}

/*
 * Shared presenter for preview screens that hands the launching intent's data URI to the view's
 * preview method.
 */
package com.privivio.beast.ui.preview

import android.content.Intent
import android.util.Log
import com.privivio.beast.modules.system.SystemService

abstract class BaseActivityPresenter<T : BaseActivityContract.View>(systemService: SystemService) :
    com.privivio.beast.ui.BaseActivityPresenter<T>(systemService), BaseActivityContract.Presenter {
    override fun handleIntent(intent: Intent) {
        try {
            // A null URI or any runtime failure inside preview is logged here instead of crashing
            // the screen.
            view.preview(intent.data!!)
        } catch (ex: RuntimeException) {
            Log.e(javaClass.name, "Invalid intent", ex)
        }
    }

    override fun onRefresh() {

    }
}

package com.privivio.beast.ui.preview

import android.content.Intent
import android.net.Uri

/**
 * Contract between the preview screens and their presenters.
 */
interface BaseActivityContract {

    /**
     * preview is the one call the preview screens add to the general View contract.
     */
    interface View : com.privivio.beast.ui.BaseActivityContract.View {
        fun preview(uri: Uri)
    }

    interface Presenter : com.privivio.beast.ui.BaseActivityContract.Presenter {
        /**
         * Previews the URI that the intent carries as its data.
         */
        fun handleIntent(intent: Intent)
    }
}

/*
 * Extends the notification screen colouring to the more-notifications bar, which gets the header
 * background and the button-outline text colour. setMoreNotifications has to be called before
 * process(); otherwise the bar is skipped and only the base steps run.
 */
package com.privivio.beast.ui.notification.list

import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.privivio.beast.domain.branding.SkinColors

class LayoutProcessor(activity: Activity, toolbar: Toolbar, skinColors: SkinColors)
    : com.privivio.beast.ui.notification.LayoutProcessor<Activity>(activity, toolbar, skinColors) {

    private var moreNotifications: TextView? = null

    private fun updateMoreNotificationColors() {
        moreNotifications?.setBackgroundColor(skinColors.headerBackgroundColor)
        moreNotifications?.setTextColor(skinColors.buttonOutlineColor)
    }

    override fun process() {
        super.process()
        if (moreNotifications != null) {
            updateMoreNotificationColors()
        }
    }

    fun setMoreNotifications(moreNotifications: TextView) {
        this.moreNotifications = moreNotifications
    }
}

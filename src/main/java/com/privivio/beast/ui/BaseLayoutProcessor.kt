/*
 * Applies skin colors to an activity's navigation bar, status bar and recent-tasks entry.
 * Subclasses implement process() to choose which of these updates run. Each update is skipped when
 * the activity is null, because every access goes through a safe call.
 */
package com.privivio.beast.ui

import android.app.Activity
import android.app.ActivityManager
import android.graphics.BitmapFactory

import androidx.appcompat.widget.Toolbar

import com.privivio.beast.R
import com.privivio.beast.domain.branding.SkinColors
import com.privivio.beast.modules.common.VersionUtility

abstract class BaseLayoutProcessor<T : Activity>(
    protected val activity: T?,
    protected val toolbar: Toolbar?,
    protected val skinColors: SkinColors
) {

    abstract fun process()

    @Suppress("DEPRECATION")
    protected fun updateFooterBackgroundColor() {
        // The navigation bar takes the footer color, while the status bar and task entry take the
        // tinted header color.
        activity?.window?.navigationBarColor = skinColors.footerBackgroundColor
    }

    @Suppress("DEPRECATION")
    protected fun updatePrimaryColor() {
        val label = activity?.getString(R.string.app_name)
        // On Pie and later the icon is passed as a resource id; earlier versions need a decoded
        // bitmap. Both branches use the tinted header color.
        val taskDescription =
            if (VersionUtility.isPieOrHigher) {
                ActivityManager.TaskDescription(
                    label,
                    R.drawable.icon,
                    skinColors.tintedHeaderBackgroundColor
                )
            } else {
                val icon = BitmapFactory.decodeResource(activity?.resources, R.drawable.icon)
                ActivityManager.TaskDescription(
                    label,
                    icon,
                    skinColors.tintedHeaderBackgroundColor
                )
            }
        // With a null activity the label is null and the description is built but never applied.
        activity?.setTaskDescription(taskDescription)
    }

    protected fun updateStatusBarColor() {
        activity?.window?.statusBarColor = skinColors.tintedHeaderBackgroundColor
    }
}

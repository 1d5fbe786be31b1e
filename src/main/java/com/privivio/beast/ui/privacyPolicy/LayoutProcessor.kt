/*
 * Applies skin colors to the privacy policy screen: process recolors the status bar and footer
 * through base-class helpers, then the toolbar, body texts, icons and accept button. The toolbar
 * and accept button share the header background and button outline colors, while texts and icons
 * share the text color.
 */
package com.privivio.beast.ui.privacyPolicy

import android.graphics.PorterDuff
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.privivio.beast.domain.branding.SkinColors
import com.privivio.beast.ui.BaseLayoutProcessor
import com.privivio.beast.ui.common.ColorFilterHelper

class LayoutProcessor(
        activity: Activity,
        toolbar: Toolbar,
        private val accept: TextView,
        private val texts: List<TextView>,
        private val icons: List<ImageView>,
        skinColors: SkinColors
) : BaseLayoutProcessor<Activity>(
        activity,
        toolbar,
        skinColors
) {
    private fun updateAcceptColors() {
        accept.setBackgroundColor(skinColors.headerBackgroundColor)
        accept.setTextColor(skinColors.buttonOutlineColor)
    }

    private fun updateIconColors() {
        for (icon in icons) {
            // SRC_IN keeps each icon's shape but fills its pixels with the text color.
            icon.setColorFilter(skinColors.textColor, PorterDuff.Mode.SRC_IN)
        }
    }

    private fun updateTextsColors() {
        for (text in texts) {
            text.setTextColor(skinColors.textColor)
        }
    }

    private fun updateToolbarColors() {
        toolbar!!.setBackgroundColor(skinColors.headerBackgroundColor)
        toolbar.setTitleTextColor(skinColors.buttonOutlineColor)
        ColorFilterHelper.setColorFilter(
                toolbar.navigationIcon,
                skinColors.buttonOutlineColor
        )
    }

    override fun process() {
        // With no activity or toolbar nothing is recolored, which also lets the toolbar!! in
        // updateToolbarColors hold.
        if (activity != null && toolbar != null) {
            updateStatusBarColor()
            updateFooterBackgroundColor()
            updateToolbarColors()
            updateTextsColors()
            updateIconColors()
            updateAcceptColors()
        }
    }
}

/*
 * Applies the skin's colours to a header screen: process() first runs the base class's status bar,
 * footer and primary colour steps, then tints the toolbar, its overflow icon, the hamburger image
 * and the login settings text.
 */
package com.privivio.beast.ui.header

import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.privivio.beast.domain.branding.SkinColors
import com.privivio.beast.ui.BaseLayoutProcessor
import com.privivio.beast.ui.common.ColorFilterHelper

class LayoutProcessor(
        activity: HeaderActivity<*>,
        toolbar: Toolbar,
        private val hamburger: ImageView,
        private val loginSettings: TextView,
        skinColors: SkinColors
) : BaseLayoutProcessor<HeaderActivity<*>>(activity, toolbar, skinColors) {

    /**
     * The toolbar takes the header colour, and everything drawn on it the button colour.
     */
    private fun updateToolbarColors() {
        // Each toolbar step goes through a safe call, so all three are skipped when there is no
        // toolbar, while the hamburger and login settings views are tinted in every case.
        toolbar?.setBackgroundColor(skinColors.headerBackgroundColor)
        toolbar?.setTitleTextColor(skinColors.buttonOutlineColor)
        ColorFilterHelper.setColorFilter(toolbar?.overflowIcon, skinColors.buttonOutlineColor)
        ColorFilterHelper.setColorFilter(hamburger.drawable, skinColors.buttonOutlineColor)
        loginSettings.setTextColor(skinColors.buttonOutlineColor)
    }

    override fun process() {
        updateStatusBarColor()
        updateFooterBackgroundColor()
        updatePrimaryColor()
        updateToolbarColors()
    }
}

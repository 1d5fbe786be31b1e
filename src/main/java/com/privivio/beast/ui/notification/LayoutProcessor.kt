/*
 * Applies skin colours to a list screen's status bar, footer, toolbar and menu item titles.
 * process() runs the four steps in a fixed order, and subclasses add their own steps after calling
 * super.process(). The toolbar and activity are reached through nullable references, so a step
 * does nothing when its target is absent.
 */
package com.privivio.beast.ui.notification

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.appcompat.widget.Toolbar
import com.privivio.beast.domain.branding.SkinColors
import com.privivio.beast.ui.BaseLayoutProcessor
import com.privivio.beast.ui.BaseListActivity
import com.privivio.beast.ui.common.ColorFilterHelper

open class LayoutProcessor<T : BaseListActivity<T, *, *>>
(activity: T, toolbar: Toolbar, skinColors: SkinColors)
    : BaseLayoutProcessor<T>(activity, toolbar, skinColors) {

    /**
     * The navigation icon is tinted and then handed back to the action bar as the up indicator, so
     * the tinted arrow is the one shown.
     */
    private fun updateNotificationToolbarColors() {
        toolbar?.setBackgroundColor(skinColors.headerBackgroundColor)
        toolbar?.setTitleTextColor(skinColors.buttonOutlineColor)

        val upArrow = toolbar?.navigationIcon
        ColorFilterHelper.setColorFilter(upArrow, skinColors.buttonOutlineColor)
        activity?.supportActionBar?.setHomeAsUpIndicator(upArrow)
    }

    override fun process() {
        updateStatusBarColor()
        updateFooterBackgroundColor()
        updateNotificationToolbarColors()
        updateMenuItemTextColor()
    }

    /**
     * Only items already in the menu are recoloured, so this must run after inflation. Running it
     * again is harmless, because upper-casing an upper-case title changes nothing.
     */
    private fun updateMenuItemTextColor() {
        toolbar?.let {
            val menu = it.menu
            menu?.let {
                // For an empty menu the range 0..-1 is empty, so no item is touched.
                for (i in 0..menu.size() - 1) {
                    val item = menu.getItem(i)
                    // The span covers the whole upper-cased title, so it takes the skin colour.
                    val finalTitle = SpannableStringBuilder(item.title.toString().toUpperCase())
                    finalTitle.setSpan(ForegroundColorSpan(skinColors.buttonOutlineColor),
                            0, finalTitle.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    item.title = finalTitle
                }
            }
        }
    }

    companion object {
        const val ICON_LIST_COLOR = Color.BLACK
    }
}
